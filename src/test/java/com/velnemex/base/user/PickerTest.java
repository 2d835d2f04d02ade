/*
 * Drives the region and bank picker activities by clicking list rows by their text and checking
 * the result each one sets. The pick helper waits until the named row is present, because rows
 * arrive after the activity is set up, and then clicks it. The region test goes down province,
 * city and area, steps back one level, and picks a different city. The returned area must
 * therefore come from the second path, not the first.
 */
package com.velnemex.base.user;

import android.widget.ListView;

import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.info.InfoBank;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    /**
     * The wait comes first because clicking before the row exists would find -1 and click an
     * invalid position. The position is also passed as the id, since there is no row view to pass.
     */
    private static void pick(ListView list, String name) {
        Shop.await(() -> list.getCount() > 0 && find(list, name) >= 0);
        int position = find(list, name);
        list.performItemClick(null, position, position);
    }

    /**
     * Each item is compared through String.valueOf, so rows match on their toString text. It
     * returns the first matching index, or -1 when nothing matches, which includes an empty list.
     */
    private static int find(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(String.valueOf(list.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void regionPickerWalksDownAndBackAndReturnsTheArea() {
        WannooRegionActivity region = Robolectric.buildActivity(WannooRegionActivity.class).setup().get();
        ListView list = region.findViewById(R.id.wannoo_list);
        pick(list, "浙江省");
        pick(list, "杭州市");
        Shop.await(() -> find(list, "西湖区") >= 0);
        region.onBackPressed();          // back to the cities of the province
        pick(list, "宁波市");
        // The wait for the first city to leave the list confirms it now holds the second city's
        // areas and no longer the stale city list.
        Shop.await(() -> find(list, "杭州市") < 0);
        pick(list, "鄞州区");
        assertEquals(523, shadowOf(region).getResultCode());
        ExtraRegion chosen = shadowOf(region).getResultIntent().getParcelableExtra("wannooData");
        assertEquals("浙江省 宁波市 鄞州区", chosen.getProvinceName() + " " + chosen.getCityName() + " " + chosen.getAreaName());
        assertNotNull(chosen.getAreaId());
    }

    @Test
    public void bankPickerReturnsTheBank() {
        WannooBankActivity bank = Robolectric.buildActivity(WannooBankActivity.class).setup().get();
        pick(bank.findViewById(R.id.wannoo_list), "招商银行");
        assertEquals(523, shadowOf(bank).getResultCode());
        InfoBank chosen = shadowOf(bank).getResultIntent().getParcelableExtra("wannooData");
        assertEquals("招商银行", chosen.getBank_name());
    }
}
