/*
 * Robolectric tests for the earnings tab with no brand call in setUp. They cover the logged-out
 * panel and the login hand-off, the taps that start the income, withdraw, bill and web screens,
 * and recovery from a failed load and from a rejected session. Tests reach the tab through Earn
 * and wait with Shop.await until the list fills. The static web helper is shared with
 * Earnings4FragmentTest to read the page a started intent points at.
 */
package com.velnemex.earnings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarningsFragmentTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @Test
    public void loggedOutSeesTheLoginPanelAndAfterLoginTheEarnings() {
        WannooMainActivity main = Earn.main();
        View root = Earn.tab(main).getView();
        RecyclerView recycler = root.findViewById(R.id.wannoo_earnings_recycler);
        assertEquals(View.VISIBLE, root.findViewById(R.id.wannoo_earnings_logout).getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());
        // While logged out the bill button is INVISIBLE rather than GONE, so it still takes up its
        // place in the top bar.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.wannoo_earnings_btn_right).getVisibility());

        root.findViewById(R.id.wannoo_earnings_logout_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WannooLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The fragment index sits in the upper 16 bits of a fragment's request code, so the mask
        // keeps only the tab's code, 300.
        assertEquals(300, login.requestCode & 0xffff);

        Shop.login(Shop.PHONE);
        shadowOf(main).receiveResult(login.intent, WannooLoginHelper.LOGIN_SUCCESS, null);
        Shop.await(() -> Earn.count(recycler) > 0);
        assertEquals(View.GONE, root.findViewById(R.id.wannoo_earnings_logout).getVisibility());
        assertEquals(View.VISIBLE, recycler.getVisibility());
        // Row 0 carries the balance, shown with two decimals.
        assertEquals("128.50", ((TextView) Earn.row(recycler, 0).findViewById(R.id.wannoo_earnings_money_text)).getText().toString());
        // After login the list has six rows.
        assertEquals(1 + 2 + 3, Earn.count(recycler));
    }

    @Test
    public void tapsOpenIncomeWithdrawSourceAndLinks() {
        Shop.login(Shop.PHONE);
        WannooMainActivity main = Earn.main();
        View root = Earn.tab(main).getView();
        RecyclerView recycler = root.findViewById(R.id.wannoo_earnings_recycler);
        Shop.await(() -> Earn.count(recycler) > 0);
        ShadowActivity shadow = shadowOf(main);

        Earn.row(recycler, 0).findViewById(R.id.wannoo_earnings_money_text).performClick();
        ShadowActivity.IntentForResult income = shadow.getNextStartedActivityForResult();
        assertEquals("com.velnemex.earnings.activity.income.EarningsIncomeActivity", income.intent.getComponent().getClassName());
        // The balance text and the withdraw button start their screens with the same request code,
        // 1992.
        assertEquals(1992, income.requestCode & 0xffff);

        Earn.row(recycler, 0).findViewById(R.id.wannoo_earnings_btn_deposit).performClick();
        ShadowActivity.IntentForResult withdraw = shadow.getNextStartedActivityForResult();
        assertEquals("com.velnemex.earnings.activity.income.EarningsIncomeWithdrawActivity", withdraw.intent.getComponent().getClassName());
        assertEquals(1992, withdraw.requestCode & 0xffff);

        root.findViewById(R.id.wannoo_earnings_btn_right).performClick();
        // The bill screen is started without asking for a result, so it comes from the plain
        // started-activity queue.
        assertEquals("com.velnemex.earnings.activity.income.EarningsIncomeBillActivity", shadow.getNextStartedActivity().getComponent().getClassName());

        Earn.row(recycler, 1).performClick();
        // Rows 1 and 3 each open their own web page. Row 2 is not tapped here.
        assertEquals("https://m.shop.example/earn/rules.html", web(shadow.getNextStartedActivity()));
        Earn.row(recycler, 3).performClick();
        assertEquals("https://m.shop.example/earn/invite.html", web(shadow.getNextStartedActivity()));
    }

    @Test
    public void aFailedLoadRetriesAndARejectedSessionTheLoginPanel() {
        Shop.login(Shop.PHONE);
        // Shop.offline runs the block and returns the view made inside it. The error button
        // becomes visible there because the load fails, and the view is kept so its retry can be
        // tapped afterwards.
        View root = Shop.offline(() -> {
            View failed = Earn.tab(Earn.main()).getView();
            View error = failed.findViewById(R.id.wannoo_earnings_btn_error);
            Shop.await(() -> error.getVisibility() == View.VISIBLE);
            return failed;
        });
        root.findViewById(R.id.wannoo_earnings_btn_error).performClick();
        // A tap on retry hides the error button at once, and the list then fills on the next load.
        assertEquals(View.GONE, root.findViewById(R.id.wannoo_earnings_btn_error).getVisibility());
        RecyclerView recycler = root.findViewById(R.id.wannoo_earnings_recycler);
        Shop.await(() -> Earn.count(recycler) > 0);

        // A saved login whose token the shop rejects, followed by a new main screen, makes the tab
        // fall back to the logout panel. Tools.isLogin then reports false, so the session itself
        // was dropped.
        ToolsUser.saveLoginInfo(new Gson().fromJson("{\"token\":\"expired\",\"phone_id\":\"10001\"}", InfoLogin.class));
        View panel = Earn.tab(Earn.main()).getView().findViewById(R.id.wannoo_earnings_logout);
        Shop.await(() -> panel.getVisibility() == View.VISIBLE);
        assertFalse(Tools.isLogin());
    }

    static String web(Intent intent) {
        // Fails the test when the intent starts any screen other than WebActivity. The page sits
        // in the Serializable ExtraWeb extra under wannooData.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return ((ExtraWeb) intent.getSerializableExtra("wannooData")).getUrl();
    }
}
