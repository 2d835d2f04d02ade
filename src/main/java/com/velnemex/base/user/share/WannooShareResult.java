package com.velnemex.base.user.share;

/**
 * 分享结果（以 ordinal 广播，顺序不可改）
 */
public enum WannooShareResult {
    OK, CANCEL, AUTH_DENIED, FAILED, ERROR
}
