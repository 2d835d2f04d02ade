/*
 * Helpers for the 我的 tab tests. They open the main screen on that tab, find a laid-out row by
 * visible text, read a TextView by id, and read the message of the dialog now showing.
 */
package com.velnemex.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.base.user.main.WannooMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Test support: the 我的 tab of the main screen and its rows. */
final class MineViews {

    static WannooMainActivity mainOnMineTab() {
        // wannooData 2 opens the main screen on the 我的 tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WannooMainActivity.class).putExtra("wannooData", 2);
        return Robolectric.buildActivity(WannooMainActivity.class, intent).setup().get();
    }

    /** The laid-out row that shows this text, or null. */
    static View row(RecyclerView recycler, String text) {
        // Lays the list out at phone size on each call, so only rows that fit within 1920 pixels
        // are searched. Rows further down give null.
        recycler.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // The match may be a TextView anywhere inside the child, but the direct child of the
            // RecyclerView is what is returned.
            if (has(recycler.getChildAt(i), text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog was shown or the latest one is dismissed. Otherwise it reads
        // the platform message view in the dialog's window.
        return dialog == null || !dialog.isShowing() ? null : text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    private static boolean has(View view, String text) {
        // contentEquals needs the whole text to match, so a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches depth-first through each child group until one matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
