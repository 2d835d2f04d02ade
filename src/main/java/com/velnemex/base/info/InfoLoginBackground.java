/*
 * Holds a login background value that is read through getBg and has no setter here.
 */
package com.velnemex.base.info;

/**
 * 登录背景图
 */
public class InfoLoginBackground {

    private String bg;

    public String getBg() {
        return bg;
    }
}
