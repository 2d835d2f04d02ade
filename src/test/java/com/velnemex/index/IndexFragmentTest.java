/*
 * Robolectric tests for the home tab, with no brand call in setUp and brands set in single tests,
 * opened through IndexScreen and waited on until 22 rows show. They check the texts each section
 * binds and the recommend pages inserted before the more row until a short page hides it. They
 * also rebind a block with new data and check which screen each goods row, block cell, banner
 * page, nav button and top-bar button starts. The last test shows that a stale saved login is
 * cleared.
 */
package com.velnemex.index;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.view.WBanner;
import com.velnemex.index.adapter.index.AdapterIndex;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 首页 tab: head 0, blocks 1001..1009 at 1..9, the recommend title at 10, goods from 11, "more" last.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private static final String MORE = "com.velnemex.mall.UI.RrgGoodMoreActivity";
    private static final String GOODS = "com.velnemex.mall.UI.GoodsDetailActivity";
    /**
     * Head, nine blocks, ten goods, plus the title row and the more row, give 22.
     */
    private static final int LOADED = 1 + 9 + 10 + 2;

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void showsEverySectionFromTheServer() {
        IndexScreen s = new IndexScreen(LOADED);
        View head = s.row(0);
        assertEquals(View.VISIBLE, head.findViewById(R.id.wannoo_list_index_head_banner).getVisibility());
        assertEquals("数码", s.text(head, R.id.wannoo_list_index_head_item0_name));
        // The fourth nav button is the type 4 one. It is disabled, and
        // navButtonOfEachTypeOpensItsTarget shows it starts nothing.
        assertFalse(head.findViewById(R.id.wannoo_list_index_head_item3).isEnabled());
        assertEquals("品牌精选", s.text(s.row(1), R.id.wannoo_list_index_body1_title));
        View body5 = s.row(5);
        assertEquals("保温杯", s.text(body5, R.id.wannoo_list_index_body5_name10));
        assertEquals("¥20", s.text(body5, R.id.wannoo_list_index_body5_money10));
        assertEquals("每周上新", s.text(s.row(7), R.id.wannoo_list_index_body7_subtitle));
        assertEquals("猜你喜欢", s.text(s.row(9), R.id.wannoo_list_index_body9_title));
        // The recommend title row sits at 10, right after the nine blocks.
        assertEquals(View.VISIBLE, s.row(10).findViewById(R.id.wannoo_list_index_foot_title_text).getVisibility());
        View foot = s.row(11);
        assertEquals("香薰蜡烛 1号", s.text(foot, R.id.wannoo_list_index_foot_name));
        // Without a brand call, goods prices carry a ¥ prefix, where the IndexFragmentJFTest brand
        // writes 元 after the number.
        assertEquals("¥12", s.text(foot, R.id.wannoo_list_index_foot_money));
    }

    @Test
    public void tibeiShowsTheMarketPriceInHongKongDollars() {
        // The brand is set before the screen is built, so its market-price wording applies from
        // the first bind.
        Shop.brand("tibei");
        IndexScreen s = new IndexScreen(LOADED);
        assertEquals("Market value 82HK$", s.text(s.row(6), R.id.wannoo_list_index_body6_old00));
    }

    @Test
    public void aReboundBlockShowsItsNewCells() {
        IndexScreen s = new IndexScreen(LOADED);
        // The brand is set after the screen is built and before the adapter is rebound below.
        Shop.brand("jfmall");
        String a = "{goods_name:'坚果礼盒',price:'41',goods_price:'41',credit:150}", b = "{goods_name:'电动牙刷',price:'48',goods_price:'49',credit:0}";
        AdapterIndex adapter = (AdapterIndex) s.recycler.getAdapter();
        // Block 1006 with two goods becomes row 1 after the head, and its third cell stays
        // invisible.
        adapter.setData(new Gson().fromJson("{price_display:true,swipes:[],nav:[],blocks:[{block_id:1006,content:[" + a + "," + a + "]}]}", InfoIndex.class));
        assertEquals(View.INVISIBLE, s.row(1).findViewById(R.id.wannoo_list_index_body6_name20).getVisibility());
        // With three goods the third cell and its image show, and the second cell shows b's price,
        // 48, with 元.
        adapter.setData(new Gson().fromJson("{price_display:true,swipes:[],nav:[],blocks:[{block_id:1006,content:[" + a + "," + b + "," + a + "]}]}", InfoIndex.class));
        View body6 = s.row(1);
        assertEquals("48元", s.text(body6, R.id.wannoo_list_index_body6_money10));
        assertEquals(View.VISIBLE, body6.findViewById(R.id.wannoo_list_index_body6_name20).getVisibility());
        assertEquals(View.VISIBLE, body6.findViewById(R.id.wannoo_list_index_body6_image20).getVisibility());
    }

    @Test
    public void recommendPagesInOnScrollAndTheFooterEndsOnAShortPage() {
        IndexScreen s = new IndexScreen(LOADED);
        // Registered before any scroll, so it sees the first page's insertion.
        int[] inserted = s.insertStart();
        s.row(s.count() - 1);
        // The first scroll adds ten goods, for 32 rows.
        Shop.await(() -> s.count() == LOADED + 10);
        assertEquals(LOADED - 1, inserted[0]);   // before the "more" row
        // After a full page of ten the more row is still visible.
        assertEquals(View.VISIBLE, s.row(s.count() - 1).getVisibility());
        s.row(s.count() - 1);
        // The next scroll adds only three, for 35 rows, and this short page hides the more row.
        Shop.await(() -> s.count() == LOADED + 13);
        // Goods begin at 11, so row 33 holds the twenty-third goods.
        assertEquals("帆布包 23号", s.text(s.row(11 + 22), R.id.wannoo_list_index_foot_name));
        assertEquals(View.GONE, s.row(s.count() - 1).getVisibility());
    }

    @Test
    public void goodsAndBlockCellsOpenTheirTargets() {
        IndexScreen s = new IndexScreen(LOADED);
        s.row(11).performClick();
        assertEquals("r1", s.started(GOODS).getStringExtra("wannooData"));
        s.row(12).performClick();   // dbgd_type 2
        assertEquals("r2", s.started("com.velnemex.index.custom.IndexCustomActivity").getStringExtra("wannooData"));
        s.row(1).findViewById(R.id.wannoo_list_index_body1_image00).performClick();
        assertEquals("g1", s.started(GOODS).getStringExtra("wannooData"));
        s.row(1).findViewById(R.id.wannoo_list_index_body1_image01).performClick();
        // This brand image points to a web page.
        s.startedWeb("http://www.mall.example/brand.html");
        s.row(2).findViewById(R.id.wannoo_list_index_body2_image00).performClick();
        s.started("com.rrg.mall.shoppingCart.RrgShoppingCartActivity");
        s.row(2).findViewById(R.id.wannoo_list_index_body2_image11).performClick();   // link_type 0
        // A cell with link_type 0 starts nothing, so the started queue stays empty.
        assertNull(shadowOf(s.activity).getNextStartedActivity());
        s.row(5).findViewById(R.id.wannoo_list_index_body5_more).performClick();
        // The more link of block 5 starts the more screen with no extras at all.
        assertNull(s.started(MORE).getExtras());
    }

    @Test
    public void bannerOfEachLinkTypeOpensItsTarget() {
        IndexScreen s = new IndexScreen(LOADED);
        WBanner banner = s.row(0).findViewById(R.id.wannoo_list_index_head_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Banner pages 0, 1 and 2 cover the goods, category and web link types.
        s.tapPage(pager, 0);
        assertEquals("g1", s.started(GOODS).getStringExtra("wannooData"));
        s.tapPage(pager, 1);
        s.started("com.velnemex.category.UI.CateGoryIndexActivity");
        s.tapPage(pager, 2);
        s.startedWeb("http://www.mall.example/event.html");
    }

    @Test
    public void navButtonOfEachTypeOpensItsTarget() {
        IndexScreen s = new IndexScreen(LOADED);
        View head = s.row(0);
        head.findViewById(R.id.wannoo_list_index_head_item0).performClick();
        Intent cate = s.started(MORE);
        // A category button passes its id under cate and its name under title.
        assertEquals("11", cate.getStringExtra("cate"));
        assertEquals("数码", cate.getStringExtra("title"));
        head.findViewById(R.id.wannoo_list_index_head_item1).performClick();
        Intent activity = s.started(MORE);
        // An activity button passes activity_id instead of cate.
        assertEquals("21", activity.getStringExtra("activity_id"));
        assertEquals("限时活动", activity.getStringExtra("title"));
        head.findViewById(R.id.wannoo_list_index_head_item2).performClick();
        s.startedWeb("http://www.mall.example/news.html");
        head.findViewById(R.id.wannoo_list_index_head_item3).performClick();   // type 4
        assertNull(shadowOf(s.activity).getNextStartedActivity());
    }

    @Test
    public void topBarOpensSearchAndCategories() {
        IndexScreen s = new IndexScreen(LOADED);
        // With no brand call, the top bar opens search in the centre and categories on the right.
        s.fragment.getView().findViewById(R.id.wannoo_index_top_center).performClick();
        s.started("com.velnemex.mall.UI.Buy9580SearchActivity");
        s.fragment.getView().findViewById(R.id.wannoo_index_top_right).performClick();
        s.started("com.velnemex.category.UI.CateGoryIndexActivity");
    }

    @Test
    public void haitunPagerTapOpensTheShownButton() {
        Shop.brand("haitun");
        IndexScreen s = new IndexScreen(LOADED);
        ViewPager pager = s.row(0).findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        GridView grid = (GridView) pager.getChildAt(0);
        assertEquals(5, grid.getCount());   // 商城资讯 is not shown
        // Child 3 of the shown grid opens the more screen for category 12.
        grid.getChildAt(3).performClick();
        Intent next = s.started(MORE);
        assertEquals("12", next.getStringExtra("cate"));
        assertEquals("家居", next.getStringExtra("title"));
    }

    @Test
    public void aStaleLoginIsLoggedOut() {
        // A saved login with token stale, before the screen is built.
        ToolsUser.saveLoginInfo(new Gson().fromJson("{\"token\":\"stale\",\"phone_number\":\"13800000000\"}", InfoLogin.class));
        // The screen is built expecting only the head and two rows.
        IndexScreen s = new IndexScreen(1 + 2);
        // Waits until the saved token has been cleared.
        Shop.await(() -> android.text.TextUtils.isEmpty(ToolsUser.getUserToken()));
        assertEquals(1 + 2, s.count());
    }
}
