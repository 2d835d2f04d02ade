/*
 * Formats money strings with BigDecimal. It gives either a plain two-decimal amount or, for large
 * values, a count of 10000 units with a "万" suffix. Both public methods share format, and text
 * that does not parse as a number comes back unchanged.
 */
package com.rrg.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示
 */
public final class ToolsNum {

    /**
     * Serves as both the divisor and the threshold for the 万 form.
     */
    private static final BigDecimal WAN = new BigDecimal(10000);

    private ToolsNum() {
    }

    /**
     * 两位小数，如 "555.00"、"13998.00"（调用处会再解析成数字）。不是数字时原样返回（null 为空串）
     */
    public static String toWan(String num) {
        return format(num, false);
    }

    /**
     * 商品列表用：1万以下原样显示，1万起如 "1.5万"（去掉多余的 0）
     */
    public static String formattingWan(String num) {
        return format(num, true);
    }

    private static String format(String num, boolean inWan) {
        if (num == null) {
            return "";
        }
        BigDecimal value;
        try {
            // The input is trimmed first, so " 555 " parses; for example, toWan(" 555 ") gives
            // "555.00".
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        if (!inWan) {
            return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        // "9999" stays "9999", the trimmed input without reformatting. "-20000" is still
        // converted, to "-2万".
        if (value.abs().compareTo(WAN) < 0) {
            return num.trim();
        }
        // 15000 becomes 1.5, then 1.50, then "1.5万"; 123456 becomes 12.3456, then "12.35万".
        // Dividing by 10000 always terminates, so this divide without a scale cannot throw.
        return value.divide(WAN).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }
}
