/*
 * Robolectric tests for the all-hot-goods screen: setUp builds a fresh activity, and each test
 * finds one tab's list through the fragment manager and waits on its row count before reading
 * titles. Row counts leave out the list's footer row. A title is read by scrolling its position
 * into view and laying the list out, so that its holder is bound. The second test drives paging by
 * flinging at the end, and drives refresh with a made-up downward drag from the top.
 */
package com.velnemex.index.jfhot;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnemex.index.IndexScreen;
import com.velnemex.index.R;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * All hot goods: five price tabs, each a list that refreshes and loads more (rows + the footer row).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexAllHotActivityTest {

    private IndexAllHotActivity activity;

    @Before
    public void setUp() {
        Shop.fresh();
        activity = Robolectric.buildActivity(IndexAllHotActivity.class).setup().get();
    }

    /**
     * Matches a fragment by its "type" argument, and only once its view exists; that root view is
     * cast to the list, so a tab whose fragment has no view yet returns null.
     */
    private XRecyclerView list(int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexAllHotFragment && f.getArguments().getInt("type") == type && f.getView() != null) return (XRecyclerView) f.getView();
        }
        return null;
    }

    private static int rows(XRecyclerView list) {
        // Adapter count minus the footer row; -1 when the list is not there yet, so a wait keeps
        // polling instead of failing on null.
        return list == null ? -1 : list.getAdapter().getItemCount() - 1;
    }

    private static String title(XRecyclerView list, int i) {
        // Scrolling plus a layout pass binds a holder for i; without them
        // findViewHolderForAdapterPosition gives null for a row that is off screen.
        list.scrollToPosition(i);
        IndexScreen.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void touch(XRecyclerView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 100 and only y varies; down time and event time share one timestamp.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void listsHotGoodsUnderFivePriceTabs() {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("5000+", tabs.getTabAt(4).getText().toString());
        XRecyclerView all = list(0);
        // The all tab's first page holds 11 rows.
        Shop.await(() -> rows(all) == 11);
        assertEquals("电饭煲 1号", title(all, 0));
        tabs.getTabAt(4).select();
        // list(4) is looked up inside the wait because the fifth tab's fragment only gets a view
        // after select().
        Shop.await(() -> rows(list(4)) == 5);
        assertEquals("投影仪 7号", title(list(4), 0));
        assertEquals("投影仪 23号", title(list(4), 4));
    }

    @Test
    public void loadsMoreAtTheEndAndRefreshesOnPull() {
        XRecyclerView all = list(0);
        Shop.await(() -> rows(all) == 11);
        IndexScreen.layout(all);
        all.scrollToPosition(11);
        // The layout before and after scrolling to position 11, the footer, gives the fling a
        // sized list to move.
        IndexScreen.layout(all);
        // A downward fling from the end reaches the footer; two seconds of idling let it finish
        // before load-more is awaited, taking 11 rows to 22.
        all.fling(0, 8000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Shop.await(() -> rows(all) == 22);
        assertEquals("电饭煲 17号", title(all, 16));
        all.scrollToPosition(22);
        IndexScreen.layout(all);
        all.fling(0, 8000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The third page adds a single row, 22 to 23.
        Shop.await(() -> rows(all) == 23);

        all.scrollToPosition(0);
        IndexScreen.layout(all);
        touch(all, MotionEvent.ACTION_DOWN, 100);
        touch(all, MotionEvent.ACTION_MOVE, 110);
        // Dragging from y 100 to 600 while at the top is a 500-pixel pull; after release the
        // refresh brings back the first page of 11 rows.
        touch(all, MotionEvent.ACTION_MOVE, 600);
        touch(all, MotionEvent.ACTION_UP, 600);
        Shop.await(() -> rows(all) == 11);
    }
}
