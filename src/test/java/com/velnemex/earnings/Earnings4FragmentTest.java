/*
 * Robolectric tests for the earnings tab under the brand key set in setUp. They cover the
 * logged-out panel giving way to the list after a login result, the taps on the head, privilege
 * grid and article rows, and loading more articles at the end of the list. Each test reaches the
 * tab's root view through Earn.main and Earn.tab. It then waits with Shop.await until the recycler
 * holds more than one row, because the list fills after the screen is built.
 */
package com.velnemex.earnings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.main.WannooMainActivity;
import com.velnemex.base.user.message.WannooMessageActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Earnings4FragmentTest {

    /**
     * Both calls run before every test, so the screen built in the test body already sees this
     * brand.
     */
    @Before
    public void setUp() {
        Shop.fresh();
        Shop.brand("xhm");
    }

    @Test
    public void loggedOutSeesTheLoginPanelAndAfterLoginTheList() {
        WannooMainActivity main = Earn.main();
        View root = Earn.tab(main).getView();
        RecyclerView recycler = root.findViewById(R.id.wannoo_earnings_recycler);
        assertEquals(View.VISIBLE, root.findViewById(R.id.wannoo_earnings_logout).getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());

        root.findViewById(R.id.wannoo_earnings_logout_btn).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // When a fragment starts an activity for a result, the support library puts the fragment's
        // index in the upper 16 bits of the request code. Masking with 0xffff leaves the tab's own
        // code, 300.
        assertEquals(300, login.requestCode & 0xffff);
        // The user is logged in with Shop before the result is delivered, so the tab's reaction to
        // LOGIN_SUCCESS finds a session and loads the list.
        Shop.login(Shop.PHONE);
        shadowOf(main).receiveResult(login.intent, WannooLoginHelper.LOGIN_SUCCESS, null);
        Shop.await(() -> Earn.count(recycler) > 1);
        assertEquals(View.GONE, root.findViewById(R.id.wannoo_earnings_logout).getVisibility());
        assertEquals(View.VISIBLE, recycler.getVisibility());
    }

    @Test
    public void headTypesAndArticlesOpenWhatTheyShould() {
        Shop.login(Shop.PHONE);
        WannooMainActivity main = Earn.main();
        ShadowActivity shadow = shadowOf(main);
        View root = Earn.tab(main).getView();
        RecyclerView recycler = root.findViewById(R.id.wannoo_earnings_recycler);
        Shop.await(() -> Earn.count(recycler) > 1);

        root.findViewById(R.id.img_msg).performClick();
        assertEquals(WannooMessageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("金卡会员", ((TextView) Earn.row(recycler, 0).findViewById(R.id.wannoo_list_earnings_index3_head_grade_title)).getText());

        // 我的特权: a gold member (lid 2) may open 推广收益 (mlid 4) but not 专属客服 (mlid 1)
        View type = Earn.row(recycler, 1);
        ViewGroup grid = type.findViewById(R.id.wannoo_list_earnings_index4_type_grid);
        // Grid child 0 is unlocked and child 2 is locked. Tapping the locked one shows a dialog
        // message instead of starting a screen.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.wannoo_list_earnings_index4_type_item_lock).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.wannoo_list_earnings_index4_type_item_lock).getVisibility());
        grid.getChildAt(2).performClick();
        assertEquals("钻石会员专享", Earn.dialogMessage());
        grid.getChildAt(0).performClick();
        // The unlocked item and the grid title start WebActivity for a result, while the article
        // row and its share button start plain activities, so each assertion reads the matching
        // queue.
        assertEquals("https://m.shop.example/earn/income.html", EarningsFragmentTest.web(shadow.getNextStartedActivityForResult().intent));
        type.findViewById(R.id.wannoo_list_earnings_index4_type_title).performClick();
        assertEquals("https://m.shop.example/earn/privilege.html", EarningsFragmentTest.web(shadow.getNextStartedActivityForResult().intent));

        // Rows 0 to 2 are the head, the privilege grid and one more row, so position 3 is the
        // first article.
        View article = Earn.row(recycler, 3);
        article.performClick();
        assertEquals("https://m.shop.example/earn/article/1.html", EarningsFragmentTest.web(shadow.getNextStartedActivity()));
        article.findViewById(R.id.wannoo_list_earnings_index4_article_share).performClick();
        Intent share = shadow.getNextStartedActivity();
        // Sharing wraps a send intent in a chooser whose text joins the title, the source and the
        // article link with newlines.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("三分钟看懂推广收益\n来自收益学堂\nhttps://m.shop.example/earn/article/1.html",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextTenArticles() {
        Shop.login(Shop.PHONE);
        RecyclerView recycler = Earn.tab(Earn.main()).getView().findViewById(R.id.wannoo_earnings_recycler);
        Shop.await(() -> Earn.count(recycler) > 1);
        // Head, two rows, ten articles and the more row make 14 rows after the first page.
        assertEquals(1 + 2 + 10 + 1, Earn.count(recycler));
        // Earn.layout is the only step between the two counts, so it is what sets off the next
        // page. The count then reaches 17, meaning this page added three articles.
        Earn.layout(recycler);
        Shop.await(() -> Earn.count(recycler) == 1 + 2 + 13 + 1);
        // Row 16 is the last row, the more row, and it is hidden once this shorter page has
        // arrived.
        assertEquals(View.GONE, Earn.row(recycler, 16).getVisibility());
    }
}
