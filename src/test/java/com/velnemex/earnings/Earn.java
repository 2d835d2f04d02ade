package com.velnemex.earnings;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.testing.Shop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopstub.EarningsApi;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/**
 * Test support for the earnings screens: the main screen on its earnings tab, a plain host for a
 * fragment, laying out a list, finding a row or a view of a type.
 */
final class Earn {

    /** The stand-in's earnings state of a user. */
    static EarningsApi.Account account(String phone) {
        return Shop.server().state(EarningsApi.class).account(Shop.server(), phone);
    }

    static WannooMainActivity main() {
        return mainScreen().get();
    }

    static ActivityController<WannooMainActivity> mainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WannooMainActivity.class).putExtra("wannooData", 1);
        return Robolectric.buildActivity(WannooMainActivity.class, intent).setup();
    }

    static Fragment tab(WannooMainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static void layout(View view) {
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static View row(RecyclerView recycler, int position) {
        layout(recycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView recycler) {
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** The message of the latest dialog (AppCompat's AlertDialog is not an android.app.AlertDialog). */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The first view of the type in the tree (breadth first). */
    static <T extends View> T find(View root, Class<T> type) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
