/*
 * Robolectric tests for the store registration form. The first test fills the name and phone, then
 * walks each sub-screen: map, category and three photo uploads. Each sub-screen is opened by a
 * form row, built from the intent the form started, and finished there. Its result goes back to
 * the form through the back helper, so the form only sees results as in a real app. The form is
 * then submitted and the stored fields and uploaded bytes are read back from the stub server. The
 * second test checks that a missing picture file is refused.
 */
package com.callalio.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalio.baidumap.Buy9580MapActivity;
import com.callalio.customer.UI.CustomerCategoryActivity;
import com.callalio.customer.UI.CustomerDoorplateActivity;
import com.callalio.customer.UI.CustomerEntityActivity;
import com.callalio.customer.UI.CustomerInteriorActivity;
import com.callalio.customer.UI.CustomerRegisterActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import shopstub.CustomerApi;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerRegisterActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by the first test and used by open, back and text; the second test never sets it, so it
     * must not call those helpers.
     */
    private CustomerRegisterActivity register;

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void registrationWithMapCategoryAndPhotosReachesTheServer() throws Exception {
        // Registration needs a logged-in user, and the stored store record is looked up by this
        // phone.
        Shop.login(Shop.PHONE);
        register = Robolectric.buildActivity(CustomerRegisterActivity.class).setup().get();
        // 未选位置时地址为空，提示语不会当作地址发出
        assertEquals("", text(R.id.buy9580_store_address));
        ((EditText) register.findViewById(R.id.buy9580_store_name)).setText("小维便利店");
        ((EditText) register.findViewById(R.id.buy9580_store_tel)).setText("01088886666");

        // 地图：默认定位点
        ShadowActivity.IntentForResult toMap = open(R.id.layout_store_lng_lat, Buy9580MapActivity.class, 9930);
        // Built from the form's own intent so the map sees the same extras the form sent.
        Activity map = Robolectric.buildActivity(Buy9580MapActivity.class, toMap.intent).setup().get();
        // Lets the default fix arrive before OK is tapped; without it there is no location to
        // return.
        ShadowLooper.idleMainLooper();
        map.findViewById(R.id.buy9580_ok).performClick();
        back(toMap, map);
        // Without a PHONE location fix set in system properties, the map falls back to a default
        // fix, whose address is shown here.
        assertEquals("北京市东城区东长安街在天安门附近", text(R.id.buy9580_store_address));

        // 分类：第二行
        ShadowActivity.IntentForResult toCate = open(R.id.layout_store_cate, CustomerCategoryActivity.class, 9934);
        // Built from the form's intent, like the map screen above.
        Activity cate = Robolectric.buildActivity(CustomerCategoryActivity.class, toCate.intent).setup().get();
        RecyclerView recycler = cate.findViewById(R.id.customer_category_recycler);
        // Categories load asynchronously; more than one item is needed so that index 1 exists.
        Shop.await(() -> recycler.getAdapter().getItemCount() > 1);
        // A manual measure and layout make the RecyclerView create child views, so getChildAt(1)
        // is not null.
        recycler.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // The second row is the one the stub reports as 超市便利, with id "2" as asserted below.
        recycler.getChildAt(1).performClick();
        back(toCate, cate);
        assertEquals("超市便利", text(R.id.buy9580_store_cate));

        // 三张照片
        byte[] entity = upload(R.id.to_activity3, CustomerEntityActivity.class, 9933, 8932);
        assertEquals("营业执照上传成功", text(R.id.buy9580_entity));
        byte[] doorplate = upload(R.id.to_activity4, CustomerDoorplateActivity.class, 9932, 8931);
        assertEquals("门头照上传成功", text(R.id.buy9580_doorplate));
        byte[] interior = upload(R.id.to_activity5, CustomerInteriorActivity.class, 9931, 8930);
        assertEquals("内景照上传成功", text(R.id.buy9580_interior));

        register.findViewById(R.id.buy9580_take).performClick();
        // Submission is asynchronous, so the test waits for the form to close before reading the
        // server.
        Shop.await(register::isFinishing);

        assertEquals("资料提交成功，等待审核。。。", ShadowToast.getTextOfLatestToast());
        CustomerApi api = Shop.server().state(CustomerApi.class);
        Map<String, String> store = api.store(Shop.PHONE);
        assertEquals("小维便利店", store.get("store_name"));
        assertEquals("01088886666", store.get("store_tel"));
        assertEquals("北京市东城区东长安街在天安门附近", store.get("store_address"));
        // The category is sent as its id, not as the label shown on the form.
        assertEquals("2", store.get("store_cate"));
        // Longitude and latitude come from the default fix and are sent as separate fields.
        assertEquals("116.403963", store.get("store_lng"));
        assertEquals("39.915119", store.get("store_lat"));
        // Each upload's bytes are unique to its screen, so a swapped entity, doorplate or interior
        // file would fail here.
        assertArrayEquals(entity, api.file(store.get("entity")));
        assertArrayEquals(doorplate, api.file(store.get("doorplate")));
        assertArrayEquals(interior, api.file(store.get("interior")));
    }

    /** A picture that cannot be read is not uploaded and the screen stays for another pick. */
    @Test
    public void unreadablePictureIsNotUploaded() {
        Shop.login(Shop.PHONE_NEW);
        // Opened on its own, not from the form, because only the photo screen's refusal is
        // checked.
        Activity photo = Robolectric.buildActivity(CustomerEntityActivity.class).setup().get();
        photo.findViewById(R.id.customer_photo_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();

        // gone.jpg is never created in the folder, so reading the URI fails.
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(folder.getRoot(), "gone.jpg"))));
        ShadowLooper.idleMainLooper();

        assertEquals("图片读取失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(photo.isFinishing());
        // Nothing was stored for this phone, so no upload or registration happened.
        assertNull(Shop.server().state(CustomerApi.class).store(Shop.PHONE_NEW));
    }

    /** Clicks a row of the form and checks the screen it opens for a result. */
    private ShadowActivity.IntentForResult open(int id, Class<?> screen, int request) {
        register.findViewById(id).performClick();
        // Every form row must start its screen for a result; a plain start would leave this null.
        ShadowActivity.IntentForResult next = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(request, next.requestCode);
        return next;
    }

    /** Hands the finished screen's result back to the form. */
    private void back(ShadowActivity.IntentForResult request, Activity screen) {
        // A screen that has not finished has not set a final result, so handing it back would test
        // nothing.
        assertTrue(screen.isFinishing());
        shadowOf(register).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks a picture file in the photo screen, waits for its upload and returns the file's bytes. */
    private byte[] upload(int id, Class<? extends Activity> screen, int request, int result) throws Exception {
        ShadowActivity.IntentForResult toPhoto = open(id, screen, request);
        Activity photo = Robolectric.buildActivity(screen, toPhoto.intent).setup().get();
        photo.findViewById(R.id.customer_photo_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        // The pick must be a get-content request limited to images.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // The text includes the screen name, so each of the three files has different bytes.
        byte[] bytes = ("photo of " + screen.getSimpleName()).getBytes(StandardCharsets.UTF_8);
        File file = folder.newFile(screen.getSimpleName() + ".jpg");
        Files.write(file.toPath(), bytes);
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload is asynchronous; the photo screen finishes only after it completes.
        Shop.await(photo::isFinishing);

        assertEquals(result, shadowOf(photo).getResultCode());
        back(toPhoto, photo);
        return bytes;
    }

    private String text(int id) {
        // Reads the form's visible text, which is how the test sees the results handed back.
        return ((TextView) register.findViewById(id)).getText().toString();
    }
}
