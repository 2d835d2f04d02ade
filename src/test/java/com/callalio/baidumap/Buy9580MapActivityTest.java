/*
 * Robolectric tests for the map picker screen. Each test places a location fix in system
 * properties, builds the activity and drives its OK or search button. Each then checks the result
 * code 8929 and the latitude, longitude and address extras. tearDown clears the properties so no
 * fix leaks into the next test.
 */
package com.callalio.baidumap;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.velnemex.testing.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Buy9580MapActivityTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        // Clears all four keys even when a test set only some, since a leftover value would change
        // another test's fix.
        for (String key : new String[]{"latitude", "longitude", "address", "describe"}) {
            System.clearProperty("wannoo.location." + key);
        }
    }

    @Test
    public void okReturnsTheLocationFixWithItsAddress() {
        // The activity is expected to take its fix from these properties, as the result extras
        // asserted below show.
        System.setProperty("wannoo.location.latitude", "30.274085");
        System.setProperty("wannoo.location.longitude", "120.15507");
        System.setProperty("wannoo.location.address", "浙江省杭州市上城区解放路");
        System.setProperty("wannoo.location.describe", "在市民中心附近");
        Buy9580MapActivity map = Robolectric.buildActivity(Buy9580MapActivity.class).setup().get();
        // Runs queued main-thread work so the fix is applied before OK is tapped.
        ShadowLooper.idleMainLooper();

        map.findViewById(R.id.buy9580_ok).performClick();

        assertEquals(8929, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("30.274085", result.getStringExtra("mCurrentLat"));
        assertEquals("120.15507", result.getStringExtra("mCurrentLon"));
        // addrStr is the address with the describe text appended directly, with no separator.
        assertEquals("浙江省杭州市上城区解放路在市民中心附近", result.getStringExtra("addrStr"));
        assertEquals(true, map.isFinishing());
    }

    /** At zoom 18 a pixel is 360 / 2^26 degrees; the tap is 256 px right of the centred fix. */
    @Test
    public void okAfterAMapTapReturnsTheTappedPoint() {
        System.setProperty("wannoo.location.latitude", "30.274085");
        System.setProperty("wannoo.location.longitude", "120.15507");
        Buy9580MapActivity map = Robolectric.buildActivity(Buy9580MapActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View mapView = map.findViewById(R.id.bmapView);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at centre plus 256 px in x. That is 360 / 67108864 × 256 ≈ 0.0013733
        // degrees, so the expected longitude is about 120.1564433.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                mapView.getWidth() / 2f + 256, mapView.getHeight() / 2f, 0));

        map.findViewById(R.id.buy9580_ok).performClick();

        Intent result = shadowOf(map).getResultIntent();
        // The tap is on the centre row, so latitude stays at the fix within 1e-9.
        assertEquals(30.274085, Double.parseDouble(result.getStringExtra("mCurrentLat")), 1e-9);
        assertEquals(120.15507 + 360 / Math.pow(2, 26) * 256, Double.parseDouble(result.getStringExtra("mCurrentLon")), 1e-9);
    }

    @Test
    public void searchThatFindsNothingKeepsTheScreenOpen() {
        // 长江路 has no match in 南京市, so no result is set.
        Buy9580MapActivity map = search("南京市", "长江路");
        ShadowLooper.idleMainLooper();

        // The failure shows as a toast and the screen stays, so the user can search again.
        assertEquals("未找到该地址", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
    }

    /** The city narrows the search: the same street name is in two cities of the place list. */
    @Test
    public void searchReturnsThePlaceFoundInTheCity() {
        Buy9580MapActivity map = search("南京市", "中山路");
        // The search completes asynchronously, so the test waits for the screen to finish before
        // reading its result.
        Shop.await(map::isFinishing);

        assertEquals(8929, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        // The Nanjing match is returned, not the same street in another city.
        assertEquals("南京市玄武区中山路18号", result.getStringExtra("addrStr"));
        assertEquals("32.047621", result.getStringExtra("mCurrentLat"));
        assertEquals("118.790855", result.getStringExtra("mCurrentLon"));
    }

    /** Opens the map screen and taps search for the address in the city. */
    private static Buy9580MapActivity search(String city, String address) {
        // Does not idle the looper; each caller waits in the way its own case needs.
        Buy9580MapActivity map = Robolectric.buildActivity(Buy9580MapActivity.class).setup().get();
        ((EditText) map.findViewById(R.id.buy9580_map_city)).setText(city);
        ((EditText) map.findViewById(R.id.buy9580_map_address)).setText(address);
        map.findViewById(R.id.buy9580_map_search_next).performClick();
        return map;
    }
}
