/*
 * Robolectric tests for the home tab under the brand key set in setUp, where row 10 is a hot block
 * with tab buttons, a goods grid and a category list. Each test opens the screen through
 * IndexScreen, which waits for 23 rows. It then waits separately for the hot grid to fill, because
 * the grid can still be empty when the rows are counted. The tests read section texts, load the
 * next recommend page before the more row, switch hot tabs, and check which screen each tap
 * starts.
 */
package com.velnemex.index;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 首页 of the jfmall brand: head 0, blocks at 1..9, the hot block at 10, the title at 11, goods from 12.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentJFTest {

    private static final String GOODS = "com.velnemex.mall.UI.GoodsDetailActivity";
    /**
     * Head, nine blocks, the hot block, the title, ten goods and the more row give 23 rows.
     */
    private static final int LOADED = 1 + 9 + 1 + 1 + 10 + 1;
    private static final int HOT = 10;

    @Before
    public void setUp() {
        Shop.fresh();
        Shop.brand("jfmall");
    }

    private IndexScreen open() {
        IndexScreen s = new IndexScreen(LOADED);
        // Waits on the inner grid's adapter rather than on the outer row count.
        Shop.await(() -> hotGrid(s).getAdapter().getItemCount() > 0);
        return s;
    }

    private static RecyclerView hotGrid(IndexScreen s) {
        return s.row(HOT).findViewById(R.id.recyclerView);
    }

    private static String hotTitle(IndexScreen s, int i) {
        // Reads the title of grid item i from its view holder.
        return s.text(hotGrid(s).findViewHolderForAdapterPosition(i).itemView, R.id.tv_title);
    }

    @Test
    public void showsEverySectionWithTheHotBlock() {
        IndexScreen s = open();
        assertTrue(s.fragment instanceof IndexFragmentJF);
        assertEquals("数码", s.text(s.row(0), R.id.wannoo_list_index_head_item0_name));
        assertEquals("品牌精选", s.text(s.row(1), R.id.wannoo_list_index_body1_title));
        assertEquals("专题活动", s.text(s.row(2), R.id.wannoo_list_index_body2_title));
        assertEquals("超值好货", s.text(s.row(6), R.id.wannoo_list_index_body6_title));
        View hot = s.row(HOT);
        // The first hot tab starts out selected, and the grid below shows its goods.
        assertTrue(hot.findViewById(R.id.tv_1).isSelected());
        assertEquals(4, hotGrid(s).getAdapter().getItemCount());
        assertEquals("电饭煲 1号", hotTitle(s, 0));
        // Hot goods show their price as points plus money.
        assertEquals("9+300元", s.text(hotGrid(s).findViewHolderForAdapterPosition(0).itemView, R.id.tv_jf_price));
        assertEquals(4, ((RecyclerView) hot.findViewById(R.id.recyclercate)).getAdapter().getItemCount());
        // Position 12 is the first goods row, after the title at 11.
        View foot = s.row(12);
        assertEquals("香薰蜡烛 1号", s.text(foot, R.id.wannoo_list_index_foot_name));
        assertEquals("10元", s.text(foot, R.id.wannoo_list_index_foot_money));
        assertEquals("门市价:12元", s.text(foot, R.id.wannoo_list_index_foot_money_m));
        assertEquals("41元", s.text(s.row(6), R.id.wannoo_list_index_body6_money00));
    }

    @Test
    public void aRecommendPageIsInsertedBeforeTheMoreRow() {
        IndexScreen s = open();
        // The observer is registered before scrolling so that it catches the next page's
        // insertion.
        int[] inserted = s.insertStart();
        // Asking for the last row scrolls the more row into view, and the list then grows by ten
        // goods.
        s.row(s.count() - 1);
        Shop.await(() -> s.count() == LOADED + 10);
        // The insertion starts at 22, the more row's old position, so the new goods go in before
        // it and it stays last.
        assertEquals(LOADED - 1, inserted[0]);
        // Goods start at 12, so row 24 holds the thirteenth goods, the third of the new page.
        assertEquals("香薰蜡烛 13号", s.text(s.row(12 + 12), R.id.wannoo_list_index_foot_name));
    }

    @Test
    public void hotTabsReloadTheHotGoods() {
        IndexScreen s = open();
        s.row(HOT).findViewById(R.id.tv_3).performClick();
        // Tapping another tab reloads the grid, and the wait lasts until its first title changes.
        Shop.await(() -> "吹风机 3号".equals(hotTitle(s, 0)));
        View hot = s.row(HOT);
        assertTrue(hot.findViewById(R.id.tv_3).isSelected());
        assertFalse(hot.findViewById(R.id.tv_1).isSelected());
        s.row(HOT).findViewById(R.id.tv_1).performClick();
        Shop.await(() -> "电饭煲 1号".equals(hotTitle(s, 0)));
    }

    @Test
    public void tapsOpenTheirTargets() {
        IndexScreen s = open();
        ViewPager banner = (ViewPager) ((ViewGroup) s.row(0).findViewById(R.id.wannoo_list_index_head_banner)).getChildAt(0);
        s.tapPage(banner, 0);
        assertEquals("g1", s.started(GOODS).getStringExtra("wannooData"));
        s.row(0).findViewById(R.id.wannoo_list_index_head_item0).performClick();
        assertEquals("11", s.started("com.velnemex.mall.UI.RrgGoodMoreActivity").getStringExtra("cate"));
        s.row(4).findViewById(R.id.wannoo_list_index_body4_image01).performClick();
        assertEquals("g6", s.started(GOODS).getStringExtra("wannooData"));
        s.row(6).findViewById(R.id.wannoo_list_index_body6_layout10).performClick();
        assertEquals("g5", s.started(GOODS).getStringExtra("wannooData"));
        hotGrid(s).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("h5", s.started(GOODS).getStringExtra("wannooData"));
        // A goods row with dbgd_type 2 opens the custom page instead of goods detail.
        s.row(13).performClick();   // dbgd_type 2
        assertEquals("r2", s.started("com.velnemex.index.custom.IndexCustomActivity").getStringExtra("wannooData"));
        // Under this brand the top-right button opens the shopping cart, while IndexFragmentTest
        // expects the category screen.
        s.fragment.getView().findViewById(R.id.wannoo_index_top_right).performClick();
        s.started("com.rrg.mall.shoppingCart.RrgShoppingCartActivity");
    }
}
