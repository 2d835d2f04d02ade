/*
 * The result code that screens return on success. isSuccess accepts this exact value and no other.
 */
package com.velnemex.base.tools.skip;

public class SkipResult {

    // 界面操作成功的返回码
    public static final int SUCCESS = 523;

    public static boolean isSuccess(int resultCode) {
        return resultCode == SUCCESS;
    }
}
