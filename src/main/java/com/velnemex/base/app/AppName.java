/*
 * Tells which branded build is running by comparing Tools.getFLAVOR() with fixed flavor names.
 * Each isX method passes its own literal to is, so at most one of them returns true for a given
 * flavor value.
 */
package com.velnemex.base.app;

import android.text.TextUtils;

import com.velnemex.base.tools.Tools;

/**
 * 品牌：由渠道（flavor）区分
 */
public class AppName {

    private static boolean is(String flavor) {
        // TextUtils.equals handles null, and a null flavor matches none of the literals. The match
        // is case-sensitive, so "Byht" would not count as "byht".
        return TextUtils.equals(flavor, Tools.getFLAVOR());
    }

    public static boolean isByht() {
        return is("byht");
    }

    public static boolean isGoufu() {
        return is("goufu");
    }

    public static boolean isHaitun() {
        return is("haitun");
    }

    public static boolean isJFmall() {
        return is("jfmall");
    }

    public static boolean isJbsc() {
        return is("jbsc");
    }

    public static boolean isLuqijiu() {
        return is("luqijiu");
    }

    public static boolean isRryk() {
        return is("rryk");
    }

    public static boolean isTCYP() {
        return is("tcyp");
    }

    public static boolean isTibei() {
        return is("tibei");
    }

    public static boolean isTynb() {
        return is("tynb");
    }

    public static boolean isWuJiuBa() {
        return is("wujiuba");
    }

    public static boolean isWyc() {
        return is("wyc");
    }

    public static boolean isXHM() {
        return is("xhm");
    }

    public static boolean isYouwx() {
        return is("youwx");
    }
}
