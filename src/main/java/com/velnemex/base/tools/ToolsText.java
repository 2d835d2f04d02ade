/*
 * Small helpers for parsing integers, trimming amounts for display and reading EditText input.
 */
package com.velnemex.base.tools;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;

public class ToolsText {

    // 转整数，失败为 0
    public static int getInt(String str) {
        try {
            // Null, blank or non-numeric text, and values outside the int range, all end in the
            // catch and give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // 金额显示：去掉多余的 0
    public static String getAmountShow(String amount) {
        try {
            // "12.50" becomes "12.5" and "100.00" becomes "100". toPlainString keeps the result
            // from showing as "1E+2".
            return new BigDecimal(amount.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // Unparseable input is returned unchanged, and null input also comes back as null.
            return amount;
        }
    }

    // 输入框文字，空时提示并返回空串
    public static String getEditString(EditText edit, String errorHint) {
        // The text is trimmed, so input made only of spaces counts as empty. Callers check the
        // returned text for emptiness.
        String text = getText(edit);
        if (TextUtils.isEmpty(text)) {
            edit.setError(errorHint);
            edit.requestFocus();
        } else {
            edit.setError(null);
        }
        return text;
    }

    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }

    public static boolean isOdd(int number) {
        // Java's % keeps the sign, so -3 % 2 is -1; testing != 0 still counts negative numbers as
        // odd.
        return number % 2 != 0;
    }
}
