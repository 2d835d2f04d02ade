/*
 * Robolectric tests for how the earnings tab picks its child fragment from the account's vpage
 * value. With 1 it shows Earnings4FragmentHT, and with 2 it shows EarningsRechargeFragment. The
 * child helpers wait until the tab's child FragmentManager holds a fragment and cast the first
 * one. Switching users and cycling the screen's lifecycle checks that both children are then kept,
 * with one hidden, even when the answer comes after the screen stopped. The last two tests host
 * Earnings4FragmentHT alone to check the upgrade overlay and the retry of a failed later page.
 */
package com.velnemex.earnings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarningsJFFragmentTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    private static <T extends Fragment> T child(Class<T> type) {
        // Builds a new main screen each time, so the account mode must be set before calling this.
        return child(Earn.main(), type);
    }

    private static <T extends Fragment> T child(WannooMainActivity main, Class<T> type) {
        Fragment tab = Earn.tab(main);
        // The tab adds its child only after the mode is known, so reading the list before this
        // wait could find it empty.
        Shop.await(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        return type.cast(tab.getChildFragmentManager().getFragments().get(0));
    }

    @Test
    public void vpageOnePicksTheNormalModeWithTheFirstTypeInTheHead() {
        Shop.brand("jfmall");
        Shop.login(Shop.PHONE);
        // The account's mode is set before the screen is built so the tab's first request already
        // sees it.
        Earn.account(Shop.PHONE).vpage = 1;
        Earnings4FragmentHT ht = child(Earnings4FragmentHT.class);
        RecyclerView recycler = ht.getView().findViewById(R.id.wannoo_earnings_recycler);
        Shop.await(() -> Earn.count(recycler) > 1);
        // head (with 我的特权), 收益工具, 10 articles, more
        assertEquals(1 + 1 + 10 + 1, Earn.count(recycler));
        ViewGroup items = Earn.row(recycler, 0).findViewById(R.id.wannoo_list_earnings_index3_head_item_layout);
        // The head holds a single item, the first type.
        assertEquals(1, items.getChildCount());
    }

    @Test
    public void anotherVpagePicksTheRechargeModeWhichPlacesAnOrderAndHidesOnAModeChange() {
        Shop.brand("jfmall");
        Shop.login(Shop.PHONE);
        // Mode 2 makes the first child the recharge screen.
        Earn.account(Shop.PHONE).vpage = 2;
        ActivityController<WannooMainActivity> screen = Earn.mainScreen();
        EarningsRechargeFragment recharge = child(screen.get(), EarningsRechargeFragment.class);
        ListView channels = recharge.getView().findViewById(R.id.wannoo_earnings_recharge_channels);
        Shop.await(() -> channels.getAdapter() != null);
        // Checking list position 1 and typing 50 become channel_id 2 and money 50.00 in the
        // recorded order below.
        channels.setItemChecked(1, true);
        ((EditText) recharge.getView().findViewById(R.id.wannoo_earnings_recharge_money)).setText("50");
        List<Map<String, String>> orders = Earn.account(Shop.PHONE).orders;
        // The size before the tap gives the index at which the new order appears.
        int before = orders.size();
        recharge.getView().findViewById(R.id.wannoo_earnings_recharge_btn).performClick();
        // the shop records the order before its answer reaches the screen
        Shop.await(() -> orders.size() > before && ShadowToast.getTextOfLatestToast() != null);
        Map<String, String> order = orders.get(before);
        assertEquals("50.00", order.get("money"));
        assertEquals("2", order.get("channel_id"));
        assertEquals("充值订单已提交：" + order.get("order_sn"), ShadowToast.getTextOfLatestToast());

        // another user, in the normal mode, comes back to the tab: only the normal child shows; then the first again
        Fragment tab = Earn.tab(screen.get());
        Shop.login(Shop.PHONE_NEW);
        // The full pause, stop, restart and resume cycle makes the tab ask again for the now
        // different user's mode. It ends up holding two children.
        screen.pause().stop().restart().resume();
        Shop.await(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        Shop.await(recharge::isHidden);
        Shop.login(Shop.PHONE);
        screen.pause().stop().restart().resume();
        // Back with the first user, the recharge child shows again and the normal child at index 1
        // is hidden, so a mode change hides one child and shows the other without removing either.
        Shop.await(() -> !recharge.isHidden());
        assertTrue(tab.getChildFragmentManager().getFragments().get(1).isHidden());
        // Puts the first account back to the normal mode at the end of the test.
        Earn.account(Shop.PHONE).vpage = 1;
    }

    @Test
    public void anAnswerAfterTheScreenStoppedStillSwitchesTheMode() {
        Shop.brand("jfmall");
        Shop.login(Shop.PHONE);
        ActivityController<WannooMainActivity> screen = Earn.mainScreen();
        Fragment tab = Earn.tab(screen.get());
        Shop.await(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        // another user, in the recharge mode, comes back and leaves before the answer
        Earn.account(Shop.PHONE_NEW).vpage = 2;
        Shop.login(Shop.PHONE_NEW);
        try {
            // Restart is followed by stop instead of resume, so the new user's answer arrives
            // while the screen is stopped. The tab still adds the second child.
            screen.pause().stop().restart().stop();
            Shop.await(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        } finally {
            // The finally block puts the new user's mode back even when the wait fails.
            Earn.account(Shop.PHONE_NEW).vpage = 1;
        }
        // Index 0, the normal child, ends hidden, so the switch took effect while stopped.
        assertTrue(tab.getChildFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void code405001ShowsTheUpgradeOverlayWhichOpensTheUpgrade() {
        Shop.login(Shop.PHONE_NEW);
        // Earn.host hosts the fragment on its own in a FragmentActivity, outside the main screen.
        FragmentActivity host = Earn.host(new Earnings4FragmentHT());
        View overlay = host.findViewById(R.id.fl_upvip_layout);
        // For this new user the shop's code 405001 shows the overlay instead of the list.
        Shop.await(() -> overlay.getVisibility() == View.VISIBLE);
        host.findViewById(R.id.img_up_vip).performClick();
        ShadowActivity.IntentForResult upgrade = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.velnemex.mine.activity.grade.MineGradeUpgradeActivity", upgrade.intent.getComponent().getClassName());
        // The upgrade screen receives 4 under wannooData and, after masking off the fragment bits,
        // request code 100.
        assertEquals("4", upgrade.intent.getStringExtra("wannooData"));
        assertEquals(100, upgrade.requestCode & 0xffff);

        // the upgrade screen raised the level and returns success: the list loads, the overlay goes
        Shop.server().userByPhone(Shop.PHONE_NEW).level = "1";
        try {
            // The test delivers 523 as the successful upgrade result. With the level raised to 1
            // the reload succeeds and the overlay hides.
            shadowOf(host).receiveResult(upgrade.intent, 523, null);
            Shop.await(() -> overlay.getVisibility() == View.GONE);
        } finally {
            // The user's level is restored in finally even when the wait fails.
            Shop.server().userByPhone(Shop.PHONE_NEW).level = "0";
        }
        // The loaded list has the same 14 rows as in Earnings4FragmentTest: head, two rows, ten
        // articles and the more row.
        assertEquals(1 + 2 + 10 + 1, Earn.count((RecyclerView) host.findViewById(R.id.wannoo_earnings_recycler)));
    }

    @Test
    public void aFailedLaterPageKeepsTheListAndItsRetryAddsThatPage() {
        Shop.login(Shop.PHONE);
        RecyclerView recycler = Earn.host(new Earnings4FragmentHT()).findViewById(R.id.wannoo_earnings_recycler);
        Shop.await(() -> Earn.count(recycler) > 1);
        int first = Earn.count(recycler);
        // the network drops while scrolling to the second page
        Shop.offline(() -> {
            Earn.layout(recycler);
            // The last row is the more row, and its text turns into the retry message when the
            // page fails.
            Shop.await(() -> "加载失败，点击重试".equals(((TextView) Earn.row(recycler, Earn.count(recycler) - 1)
                    .findViewById(R.id.wannoo_list_more_text)).getText().toString()));
            return null;
        });
        // The failed page adds no rows and keeps the ones already loaded.
        assertEquals(first, Earn.count(recycler));
        Earn.row(recycler, first - 1).findViewById(R.id.wannoo_list_more_text).performClick();
        // The retry adds the three rows of the second page.
        Shop.await(() -> Earn.count(recycler) == first + 3);
    }
}
