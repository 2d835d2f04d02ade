/*
 * Builds a prompt for real-name verification on an activity. Cancel finishes that activity, and
 * confirm opens the approve web page for a result under SkipRequest.APPROVE, which ApproveHelper
 * later recognizes. The dialog cannot be cancelled, so the user has to pick one of the two
 * buttons.
 */
package com.velnemex.base.tools.dialog.approve;

import android.app.Activity;
import android.content.DialogInterface;

import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.web.WebIdentifyName;

/**
 * 未实名认证：提示去认证
 */
public class DialogApprove {

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * @return true 已显示认证提示框
         */
        public boolean show() {
            // A finishing activity gets no dialog and the method returns false, so callers know
            // that nothing was shown.
            if (activity.isFinishing()) {
                return false;
            }
            ToolsDialog.showDialog(activity, "请先完成实名认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToolsSkip.toActivityForResult(activity, WebIdentifyName.approve.getName(), SkipRequest.APPROVE);
                }
            });
            return true;
        }
    }
}
