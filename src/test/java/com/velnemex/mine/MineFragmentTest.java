package com.velnemex.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnemex.mine.MineViews.row;
import static com.velnemex.mine.MineViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private WannooMainActivity main;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        Shop.fresh();
    }

    private void open() {
        main = MineViews.mainOnMineTab();
        recycler = main.findViewById(R.id.wannoo_mine_recycler);
        Shop.await(() -> row(recycler, "我的信用卡") != null);
    }

    @Test
    public void loggedOutHeaderOpensLoginThenShowsTheUser() {
        open();
        row(recycler, "登录/注册").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(WannooLoginActivity.class.getName(), login.getComponent().getClassName());

        Shop.login(Shop.PHONE);
        // 5231 is the request code the tab's login start is answered with. No data is needed
        // because the login is already stored.
        shadowOf(main).receiveResult(login, 5231, null);
        Shop.await(() -> row(recycler, "小维") != null);
    }

    @Test
    public void loggedInHeaderShowsUserAndTapsOpenPersonAndEntry() {
        Shop.login(Shop.PHONE);
        open();
        // The 我的信用卡 row can appear before the user's data does, so this waits again for the
        // nickname.
        Shop.await(() -> row(recycler, "小维") != null);
        View head = row(recycler, "小维");
        assertEquals("会员等级 2", text(head, R.id.wannoo_mine_user_grade));
        assertEquals("已认证", text(head, R.id.wannoo_mine_user_state));

        head.performClick();
        assertEquals(WebIdentifyName.person.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row(recycler, "推广二维码").performClick();
        Intent qrcode = shadowOf(main).getNextStartedActivity();
        assertEquals(WebIdentifyName.qrcode.getName(), qrcode.getComponent().getClassName());
        // The QR code screen gets type 0 in wannooData. The default of -1 makes a missing extra
        // fail the check.
        assertEquals(0, qrcode.getIntExtra("wannooData", -1));
    }

    @Test
    public void aPartlyFinishedVerificationIsStored() {
        Shop.login(Shop.PHONE_NEW);
        Shop.server().userByPhone(Shop.PHONE_NEW).cert = true;
        try {
            open();
            Shop.await(() -> row(recycler, "新用户") != null);
        } finally {
            Shop.server().userByPhone(Shop.PHONE_NEW).cert = false;
        }
        // The stored auth is checked, not the screen: cert is kept even though verification is not
        // finished.
        assertTrue(ToolsUser.getUserAuth().isAuthStatusCert());
    }

    @Test
    public void rejectedSessionLogsOutAndShowsLoggedOutHeader() {
        Shop.login(Shop.PHONE);
        InfoLogin info = ToolsUser.getLoginInfo();
        // The server does not know this token, so the tab's user request is refused. The wait
        // below then expects the app to log out.
        info.setToken("expired");
        ToolsUser.saveLoginInfo(info);
        open();
        Shop.await(() -> !Tools.isLogin());
        assertNotNull(row(recycler, "登录/注册"));
        // Logging out leaves an empty stored phone id.
        assertEquals("", ToolsUser.getUserPhoneId());
    }
}
