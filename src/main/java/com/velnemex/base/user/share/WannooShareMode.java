package com.velnemex.base.user.share;

/**
 * 保存图片的方式：DEF 保存后提示结果，OTHER 由调用者提示
 */
public enum WannooShareMode {
    DEF, OTHER
}
