/*
 * Accepts exactly eleven digits starting with 1. Null input, spaces or a plus prefix all fail.
 */
package com.velnemex.base.tools;

public class ToolsPhone {

    // 11 位，以 1 开头
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
