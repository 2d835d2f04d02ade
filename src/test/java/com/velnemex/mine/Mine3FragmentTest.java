/*
 * Checks the 我的 tab under the jfmall brand, finding rows by their visible text through MineViews.
 * Logged out, the user block opens the login screen, and returning from it with code 5231 shows
 * the logged-in user. Logged in, the test checks the grade text and the grid widths. It also
 * checks that a button either opens its web screen or, for an upgrade the member's grade already
 * passes, shows a dialog and opens nothing.
 */
package com.velnemex.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Mine3FragmentTest {

    private WannooMainActivity main;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        Shop.fresh();
        // Must come after fresh, which resets the brand to xls.
        Shop.brand("jfmall");
    }

    private void open(String nickname) {
        main = MineViews.mainOnMineTab();
        recycler = main.findViewById(R.id.wannoo_mine_recycler);
        // A row showing the nickname means the user block has been built.
        Shop.await(() -> row(recycler, nickname) != null);
    }

    @Test
    public void loggedOutUserBlockOpensLoginThenShowsTheUser() {
        open("未登录");
        row(recycler, "未登录").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(WannooLoginActivity.class.getName(), login.getComponent().getClassName());

        Shop.login(Shop.PHONE);
        shadowOf(main).receiveResult(login, 5231, null);
        Shop.await(() -> row(recycler, "小维") != null);
    }

    @Test
    public void loggedInShowsGridAndOpensButtonsUnlessLocked() {
        Shop.login(Shop.PHONE);
        open("小维");
        assertEquals("金卡会员", text(row(recycler, "小维"), R.id.wannoo_mine_user_grade));
        // 两列按钮各占一半，整行按钮占满
        assertEquals(540, row(recycler, "我的订单").getWidth());
        assertEquals(1080, row(recycler, "帮助中心").getWidth());

        row(recycler, "我的团队").performClick();
        assertEquals(WebIdentifyName.team.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 金卡会员（等级 2）高于“升级会员”的 mlid 1：提示，不跳转
        row(recycler, "升级会员").performClick();
        // null means the tap started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您已是金卡及以上会员，无需再升级", MineViews.latestDialogMessage());
    }
}
