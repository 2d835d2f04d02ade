/*
 * Tests WannooMessageActivity in two cases: a logged-in user sees their own messages, and a saved
 * token the server rejects logs the user out and shows a toast.
 */
package com.velnemex.base.user.message;

import android.widget.ListView;

import com.google.gson.Gson;
import com.velnemex.base.R;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WannooMessageActivityTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void showsTheUsersMessages() {
        Shop.login(Shop.PHONE);
        ListView list = Robolectric.buildActivity(WannooMessageActivity.class).setup().get().findViewById(R.id.wannoo_list);
        Shop.await(() -> list.getCount() > 0);
        // The expected count comes from the server's message array rather than a fixed number, so
        // it stays right if the data changes.
        assertEquals(Shop.server().data().getAsJsonArray("messages").size() - 1, list.getCount()); // all but the other user's
    }

    @Test
    public void aSessionTheServerRejectsLogsTheUserOut() {
        // This stores a login directly from JSON with a token the server does not accept, with no
        // real login step.
        ToolsUser.saveLoginInfo(new Gson().fromJson("{\"token\":\"expired\",\"phone_number\":\"13800000000\"}", InfoLogin.class));
        Robolectric.buildActivity(WannooMessageActivity.class).setup();
        // The wait is needed because the rejection comes back only after setup has returned.
        Shop.await(() -> !Tools.isLogin());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Tools.isLogin());
    }
}
