/*
 * Moves a ViewFlipper one page back with slide animations or one page forward with fades.
 * Animations are set before each switch because the flipper keeps whichever ones were set last.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class ToolsFlipper {

    // 回到上一页；已在第一页时返回 false
    public static boolean back(Context context, ViewFlipper flipper) {
        // Stopping at child 0 keeps showPrevious from wrapping around to the last page, and the
        // false result tells the caller that nothing moved.
        if (flipper.getDisplayedChild() == 0) {
            return false;
        }
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
        flipper.showPrevious();
        return true;
    }

    /**
     * There is no end check here, so on the last child showNext wraps around to the first.
     */
    public static void showNext(Context context, ViewFlipper flipper) {
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        flipper.showNext();
    }
}
