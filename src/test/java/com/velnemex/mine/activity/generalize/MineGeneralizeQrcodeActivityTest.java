package com.velnemex.mine.activity.generalize;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnemex.mine.R;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineGeneralizeQrcodeActivityTest {

    private MineGeneralizeQrcodeActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        Shop.fresh();
        Shop.login(Shop.PHONE);
        // Storage permission is granted up front so saving a poster can go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineGeneralizeQrcodeActivity.class).putExtra("wannooData", type);
        activity = Robolectric.buildActivity(MineGeneralizeQrcodeActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.wannoo_mine_generalize_qrcode_pager);
        // The pager gets its adapter once the posters arrive, so open waits for it.
        Shop.await(() -> pager.getAdapter() != null);
    }

    /** Taps the title's share button, then one line of its menu. */
    private void menu(int position) {
        activity.findViewById(R.id.wannoo_title_right_image).performClick();
        // The latest popup is the menu the share click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
    }

    @Test
    public void showsAPagePerPosterAndSavesOne() {
        open(0);
        assertEquals("个人二维码", ((TextView) activity.findViewById(R.id.wannoo_title_text)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        // Page views exist only after the pager lays them out, so the test waits for the first
        // page's title.
        Shop.await(() -> activity.findViewById(R.id.wannoo_mine_qrcode_title) != null);
        assertEquals("邀请好友一起赚", ((TextView) activity.findViewById(R.id.wannoo_mine_qrcode_title)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.wannoo_mine_qrcode_image)).getDrawable());

        menu(2);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesThePageAndThePageAsAnImage() {
        open(1);
        assertEquals("办卡二维码", ((TextView) activity.findViewById(R.id.wannoo_title_text)).getText().toString());
        menu(0);
        // The share goes through a chooser, so the real share intent is its EXTRA_INTENT. Its text
        // ends with the card page link carrying the user's rec value.
        Intent page = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(page.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://m.shop.example/card?rec=10001"));

        menu(1);
        // The image share starts only after the page is drawn to a file. peek waits without taking
        // the intent, which get then takes.
        Shop.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noPosterOrAPosterWithoutShareHasNoPageToShare() {
        open(3);
        // Type 3 has no posters, so the menu finds nothing to share.
        assertEquals(0, pager.getAdapter().getCount());
        menu(0);
        assertEquals("暂无分享内容", ShadowToast.getTextOfLatestToast());

        JsonObject first = Shop.server().data().getAsJsonArray("mine_qrcode").get(0).getAsJsonObject();
        JsonElement share = first.remove("share");
        try {
            open(0);
        } finally {
            first.add("share", share);
        }
        menu(0);
        // The poster without a share entry starts no chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
