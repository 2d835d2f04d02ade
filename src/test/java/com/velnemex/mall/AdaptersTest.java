/*
 * Binds three list adapters to a RecyclerView in a bare activity and reads the bound rows through
 * the Rows helpers. Data comes from JSON literals parsed by Gson into the app's info beans, so
 * each case sets just the fields its row uses. The checks cover price text with and without a
 * points part, the struck-through old price, child and row clicks, and the ids that row clicks
 * pass on in the started intent.
 */
package com.velnemex.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnemex.info.InfoOrderGoods;
import com.velnemex.info.InfoOrderInfo;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.adapter.Buy9580SearchAdapter;
import com.velnemex.mall.adapter.GoodsAdapter;
import com.velnemex.mall.adapter.GoodsArrayAdapter;
import com.velnemex.testing.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.velnemex.mall.Rows.row;
import static com.velnemex.mall.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static <T> List<T> list(String json, TypeToken<List<T>> type) {
        // Gson's fromJson on a string reads leniently, which lets the literals use unquoted keys
        // and single quotes; the TypeToken keeps the element type of the generic list.
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void libraryAdaptersBindTheirRows() {
        Shop.fresh();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Setting the recycler as the content view attaches it, so its rows are laid out and can
        // be looked up.
        activity.setContentView(recycler);

        Buy9580SearchAdapter search = new Buy9580SearchAdapter(R.layout.buy9580_item_search, list(
                "[{dbgd_id:'5',dbgd_name:'黑巧克力',dbgd_price:'18.50',dbgd_old_price:'25',dbgd_jf_price:'2',dbgd_type:'2'},"
                        + "{dbgd_id:'7',dbgd_name:'山楂条',dbgd_price:'6.50',dbgd_jf_price:'0'}]", new TypeToken<List<InfoSearch>>() {}));
        // This no-argument setter is the app's own; the row click below shows what it wires up.
        search.setOnItemClickListener();
        final int[] child = {-1};
        search.setOnItemChildClickListener((adapter, view, position) -> child[0] = position);
        recycler.setAdapter(search);
        // A non-zero points price gives "¥price+points积分"; with points "0" only the bare price
        // shows, with no ¥.
        assertEquals("¥18.50+2积分", text(recycler, 0, R.id.buy9580_dbgd_price));
        assertEquals("6.50", text(recycler, 1, R.id.buy9580_dbgd_price));
        TextView old = row(recycler, 0).findViewById(R.id.buy9580_dbgd_old_price);
        // The old price "25" is shown to two decimals and drawn with the strike-through paint
        // flag.
        assertEquals("¥25.00", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A tap on the add button reaches the child-click listener with that row's position, 1.
        row(recycler, 1).findViewById(R.id.rrg_add).performClick();
        assertEquals(1, child[0]);
        row(recycler, 0).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velnemex.index.custom.IndexCustomActivity", book.getComponent().getClassName());
        // The row's dbgd_id "5" is passed on as wannooData.
        assertEquals("5", book.getStringExtra("wannooData"));

        recycler.setAdapter(new GoodsAdapter(R.layout.include_order_list_detail, list(
                "[{goods_id:'9',goods_name:'蛋黄酥',goods_price:'22.00',goods_num:'x2',sku_text:'6枚'}]", new TypeToken<List<InfoOrderInfo.GoodsBean>>() {})));
        assertEquals("蛋黄酥", text(recycler, 0, R.id.text_name));
        assertEquals("x2", text(recycler, 0, R.id.text_num));
        assertEquals("22.00", text(recycler, 0, R.id.text_status));
        row(recycler, 0).findViewById(R.id.order_item).performClick();
        // Clicking order_item passes goods_id "9" on as wannooData.
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getStringExtra("wannooData"));

        recycler.setAdapter(new GoodsArrayAdapter(R.layout.include_order_list_detail, list(
                "[{goods_name:'手撕牛肉干',goods_price:'45.00',jf_price:'5',goods_num:'x1',sku_text:'五香'},"
                        + "{goods_name:'山楂条',goods_price:'6.50',jf_price:'0.00'}]", new TypeToken<List<InfoOrderGoods>>() {})));
        // jf_price "5" adds the points part; "0.00" counts as no points, leaving just "6.50".
        assertEquals("45.00+5积分", text(recycler, 0, R.id.text_price));
        assertEquals("五香", text(recycler, 0, R.id.text_sku));
        assertEquals("6.50", text(recycler, 1, R.id.text_price));
    }
}
