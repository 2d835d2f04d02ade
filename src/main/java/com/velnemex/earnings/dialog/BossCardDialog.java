/*
 * Shows the About text of a BOSS card as a plain alert with one button.
 */
package com.velnemex.earnings.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velnemex.earnings.info.jfmall.InfoBossCard;

/**
 * 关于BOSS卡
 */
public class BossCardDialog extends AlertDialog {

    public BossCardDialog(Context context, InfoBossCard.AboutBean about) {
        super(context);
        setTitle(about.getTitle());
        setMessage(about.getContent());
        // With a null listener, the button only dismisses the dialog. The cast selects the
        // OnClickListener overload, since a bare null would match more than one setButton
        // signature.
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
