/*
 * Static helpers that build an AlertDialog and show it at once. The variants differ only in
 * whether back or outside taps can dismiss the dialog and whether it has a cancel button. The
 * confirm variants pass a null cancel listener, so that button only closes the dialog.
 * showJsonDialog is a cancelable hint with a fixed message and no click action.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class ToolsDialog {

    // 提示框（一个按钮，可取消）
    public static void showHintDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener sure) {
        build(context, msg, true).setPositiveButton("确定", sure).show();
    }

    // 提示框（一个按钮，不可取消）
    public static void showHintDialog(Context context, String msg, DialogInterface.OnClickListener sure) {
        build(context, msg, false).setPositiveButton("确定", sure).show();
    }

    // 选择框（不可取消）
    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener sure) {
        build(context, msg, false).setNegativeButton("取消", cancel).setPositiveButton("确定", sure).show();
    }

    // 选择框（可取消）
    public static void showDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener sure) {
        build(context, msg, true).setNegativeButton("取消", cancel).setPositiveButton("确定", sure).show();
    }

    // 确认框（不可取消）
    public static void showSureDialog(Context context, String msg, DialogInterface.OnClickListener sure) {
        showDialog(context, msg, null, sure);
    }

    // 确认框（可取消）
    public static void showSureDialogCancelableTrue(Context context, String msg, DialogInterface.OnClickListener sure) {
        showDialogCancelableTrue(context, msg, null, sure);
    }

    public static void showJsonDialog(Context context) {
        showHintDialogCancelableTrue(context, "数据有点问题，请稍后再试！", null);
    }

    /**
     * Every helper goes through this builder, which sets only the message and the cancelable flag.
     * Callers add the buttons, and a button with a null listener still closes the dialog when
     * pressed.
     */
    private static AlertDialog.Builder build(Context context, String msg, boolean cancelable) {
        return new AlertDialog.Builder(context).setMessage(msg).setCancelable(cancelable);
    }
}
