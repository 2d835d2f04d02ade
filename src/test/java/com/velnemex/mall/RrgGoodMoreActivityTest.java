package com.velnemex.mall;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.UI.RrgGoodMoreActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.velnemex.mall.Rows.row;
import static com.velnemex.mall.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RrgGoodMoreActivityTest {

    private RrgGoodMoreActivity activity;
    private RecyclerView goods;

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void sortingAndPagingSendWhatTheyShouldAndShowWhatComesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RrgGoodMoreActivity.class)
                .putExtra("cate", "101").putExtra("title", "休闲零食");
        activity = Robolectric.buildActivity(RrgGoodMoreActivity.class, intent).setup().get();
        goods = activity.findViewById(R.id.rrg_goods_more);
        // Runs the main looper until the list has an adapter, before any row is read.
        Shop.await(() -> goods.getAdapter() != null);
        assertEquals("休闲零食", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        List<String> first = server("field=1&sort=1&page=1&cate=101");
        assertEquals(10, first.size());
        assertEquals(first.get(0), text(goods, 0, R.id.rrg_dbgd_name));
        assertEquals("¥29.90", text(goods, 0, R.id.rrg_dbgd_price));

        // 底部出现时加载第 2 页（不满 10 个，到底）
        row(goods, 10);
        // Asking for row 10 above laid the list out to its bottom. Twelve names in all means page
        // 2 added two goods, fewer than ten, so the list has ended.
        Shop.await(() -> shown().size() == 12);
        first.addAll(server("field=1&sort=1&page=2&cate=101"));
        assertEquals(first, shown());
        // Position 12 comes after the last good, so it is the adapter's footer, and its second
        // child holds the end-of-list text.
        assertEquals("没有更多数据了", ((TextView) ((android.view.ViewGroup) row(goods, 12)).getChildAt(1)).getText().toString());

        // 价格：先降序，再点升序；销量接着翻转同一个 sort
        tap(R.id.rrg_btn2);
        // The first price tap asks for field 2 with sort 2 and marks the down arrow. A second tap
        // flips sort to 1 and marks the up arrow.
        assertEquals(server("field=2&sort=2&page=1&cate=101"), shown());
        assertEquals(R.drawable.rrg_bottom_sel, drawable(R.id.rrg_btn2_bottom));
        tap(R.id.rrg_btn2);
        assertEquals(server("field=2&sort=1&page=1&cate=101"), shown());
        assertEquals(R.drawable.rrg_top_sel, drawable(R.id.rrg_btn2_top));
        // Sales shares the same sort value: price was left at sort 1, so flipping gives field 3
        // with sort 2.
        tap(R.id.rrg_btn3);
        assertEquals(server("field=3&sort=2&page=1&cate=101"), shown());
        assertEquals(Color.parseColor("#DD4F4D"), ((TextView) activity.findViewById(R.id.rrg_text_btn3)).getCurrentTextColor());
        // The first button goes back to field 1 and sort 1, the same form as on opening.
        tap(R.id.rrg_btn1);
        assertEquals(server("field=1&sort=1&page=1&cate=101"), shown());

        // 点商品进入详情
        row(goods, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velnemex.mall.UI.GoodsDetailActivity", details.getComponent().getClassName());
        // The detail screen gets the tapped good's dbgd_id as the wannooData extra.
        assertEquals(((InfoSearch) adapter().getData().get(1)).getDbgd_id(), details.getStringExtra("wannooData"));
    }

    /**
     * Depends on each sort answer giving the RecyclerView a new adapter instance. If the old
     * adapter is kept, the wait fails after Shop's 15-second limit.
     */
    private void tap(int id) {
        final RecyclerView.Adapter old = goods.getAdapter();
        activity.findViewById(id).performClick();
        Shop.await(() -> goods.getAdapter() != old);
    }

    private int drawable(int id) {
        // Compares arrows by the resource id the drawable was created from, as recorded by
        // Robolectric's shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private BaseQuickAdapter adapter() {
        return (BaseQuickAdapter) goods.getAdapter();
    }

    /**
     * Names are taken in adapter data order, including rows that are not laid out.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (Object o : adapter().getData()) {
            names.add(((InfoSearch) o).getDbgd_name());
        }
        return names;
    }

    // 直接问服务端这组参数的答案
    private static List<String> server(String form) {
        List<String> names = new ArrayList<>();
        // Names are returned in the server's order from data.glist. A missing key throws rather
        // than giving an empty list.
        for (JsonElement e : Shop.post("goods/more_new", form).getAsJsonObject("data").getAsJsonArray("glist")) {
            names.add(e.getAsJsonObject().get("dbgd_name").getAsString());
        }
        return names;
    }
}
