/*
 * Robolectric tests for stored user data: login and logout, the shown-notice memory, and cache
 * size labels. Logging in saves both the login info and the auth flags. Logging out clears the
 * login but keeps the phone number.
 */
package com.velnemex.base.tools.save;

import com.google.gson.Gson;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoNotice;
import com.velnemex.base.tools.Tools;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolsUserTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void loginIsStoredAndLogoutKeepsOnlyThePhone() {
        // The auth flags are strings: "1" reads as true, while "0" and a non-numeric "x" both read
        // as false, as the checks below show.
        InfoLogin info = new Gson().fromJson("{\"token\":\"t1\",\"phone_id\":\"7\",\"phone_number\":\"13800000000\","
                + "\"phone_auth_status\":\"1\",\"phone_cert_status\":\"0\",\"phone_img_status\":\"x\"}", InfoLogin.class);
        ToolsUser.saveLoginInfo(info);
        ToolsUser.saveUserAuth(info);
        assertTrue(Tools.isLogin());
        assertEquals("7", ToolsUser.getUserPhoneId());
        assertEquals("13800000000", ToolsUser.getLoginInfo().getPhone_number());
        assertTrue(ToolsUser.getUserAuth().isAuthStatus());
        assertFalse(ToolsUser.getUserAuth().isAuthStatusCert());
        assertFalse(ToolsUser.getUserAuth().isAuthStatusImage());

        Tools.Logout();
        assertFalse(Tools.isLogin());
        assertNull(ToolsUser.getLoginInfo());
        // The phone outlives logout, while the login info does not.
        assertEquals("13800000000", ToolsUser.getUserPhone());
    }

    @Test
    public void aNoticeShowsOnceADayUntilItChanges() {
        Gson gson = new Gson();
        InfoNotice notice = gson.fromJson("{\"id\":\"1\",\"title\":\"停机维护\"}", InfoNotice.class);
        // A notice not seen before is returned as the same instance, meaning it should be shown.
        assertSame(notice, ToolsUser.getNotice(notice));
        // An equal notice parsed again with the same id is returned as null, so it is not shown
        // twice.
        assertNull(ToolsUser.getNotice(gson.fromJson("{\"id\":\"1\",\"title\":\"停机维护\"}", InfoNotice.class)));
        InfoNotice changed = gson.fromJson("{\"id\":\"2\",\"title\":\"新品上架\"}", InfoNotice.class);
        // A new id makes a notice shown again.
        assertSame(changed, ToolsUser.getNotice(changed));
    }

    @Test
    public void cacheSizesAreLabelledByUnit() {
        assertEquals("500Byte", ToolsCache.getFormatSize(500));
        assertEquals("2KB", ToolsCache.getFormatSize(2048));
        assertEquals("3MB", ToolsCache.getFormatSize(3 * 1024 * 1024));
        // 2L keeps this as a long: 2 × 1024³ = 2147483648, one more than the largest int.
        assertEquals("2GB", ToolsCache.getFormatSize(2L * 1024 * 1024 * 1024));
    }
}
