/*
 * Walks CateGoryIndexActivity from top-level categories to a goods list. The left list holds
 * categories and the right list their subcategories. Clicking a subcategory starts
 * RrgGoodMoreActivity with its title and category id, and that activity loads the goods. The row
 * and text helpers from Rows fetch a row, or a text inside it, from a RecyclerView.
 */
package com.velnemex.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velnemex.category.UI.CateGoryIndexActivity;
import com.velnemex.mall.UI.RrgGoodMoreActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velnemex.mall.Rows.row;
import static com.velnemex.mall.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CateGoryIndexActivityTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void categoriesLeadToGoodsList() {
        CateGoryIndexActivity activity = Robolectric.buildActivity(CateGoryIndexActivity.class).setup().get();
        final RecyclerView left = activity.findViewById(R.id.cate_recycler1);
        RecyclerView right = activity.findViewById(R.id.cate_recycler2);
        // The left adapter is set only once the categories have loaded, so its presence marks that
        // the data is there.
        Shop.await(() -> left.getAdapter() != null);

        assertEquals(4, left.getAdapter().getItemCount());
        // The first category starts selected and its subcategories already fill the right list.
        assertTrue(row(left, 0).isSelected());
        assertEquals("休闲零食", text(right, 0, R.id.cate_name2));

        // A click moves the selection: row 2 becomes selected, row 0 is cleared, and the right
        // list is replaced with that category's two entries.
        row(left, 2).performClick();
        assertTrue(row(left, 2).isSelected());
        assertFalse(row(left, 0).isSelected());
        assertEquals(2, right.getAdapter().getItemCount());

        row(right, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the subcategory's name as "title" and its id as "cate", both
        // as strings.
        assertEquals(RrgGoodMoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("手机", next.getStringExtra("title"));
        assertEquals("301", next.getStringExtra("cate"));

        // 该分类的商品列表
        RrgGoodMoreActivity more = Robolectric.buildActivity(RrgGoodMoreActivity.class, next).setup().get();
        final RecyclerView goods = more.findViewById(R.id.rrg_goods_more);
        Shop.await(() -> goods.getAdapter() != null);
        assertEquals("旗舰手机 512G", text(goods, 0, R.id.rrg_dbgd_name));
        assertEquals("¥1.3万", text(goods, 0, R.id.rrg_dbgd_price));
        assertEquals("千元手机", text(goods, 1, R.id.rrg_dbgd_name));

        // 没有二级分类时显示空视图
        row(left, 3).performClick();
        // A category with no subcategories still gives the right list one row, and that row has no
        // cate_name2 view.
        assertEquals(1, right.getAdapter().getItemCount());
        assertTrue(row(right, 0).findViewById(R.id.cate_name2) == null);
    }
}
