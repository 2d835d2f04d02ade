package com.velnemex.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.testing.Shop;

import org.robolectric.Robolectric;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the home tab hosted in the main screen as the app does, its list rows, and what
 * a tap started.
 */
public class IndexScreen {

    public final WannooMainActivity activity;
    public final Fragment fragment;
    public final RecyclerView recycler;

    /** Opens the main screen on the home tab and waits until the first recommend page is shown. */
    public IndexScreen(int rowsWhenLoaded) {
        activity = Robolectric.buildActivity(WannooMainActivity.class, new Intent().putExtra("wannooData", 0)).setup().get();
        fragment = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        recycler = fragment.getView().findViewById(R.id.wannoo_index_recycler);
        Shop.await(() -> recycler.getAdapter().getItemCount() == rowsWhenLoaded);
    }

    public static void layout(View view) {
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row at an adapter position, scrolled into view. */
    public View row(int position) {
        recycler.scrollToPosition(position);
        layout(recycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Holds the start of the last range the list reports inserted from now on, -1 before any. */
    public int[] insertStart() {
        final int[] start = {-1};
        recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int from, int count) {
                start[0] = from;
            }
        });
        return start;
    }

    public int count() {
        return recycler.getAdapter().getItemCount();
    }

    /** Taps the page at position of a ViewPager in the list (a banner's pages). */
    public void tapPage(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        layout(recycler);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    public String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next started screen must be this class; returns its intent. */
    public Intent started(String className) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + className, next);
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }

    public void startedWeb(String url) {
        ExtraWeb web = (ExtraWeb) started("com.velnemex.base.user.web.WebActivity").getSerializableExtra("wannooData");
        assertEquals(url, web.getUrl());
    }
}
