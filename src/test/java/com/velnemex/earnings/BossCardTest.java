/*
 * Tests the boss card screens. BossCardActivity shows a card number and a QR code and saves the QR
 * through BossCardPopActivity. It also opens a receipt channel list and a transfer list for
 * result. BossCardEditActivity adds, renames, deletes and chooses cards. Child screens are built
 * from the intents the card screen started, and their results are returned with receiveResult.
 * Expected values are read from the server's earnings account for Shop.PHONE through Earn, so
 * counts follow the cards the server actually holds.
 */
package com.velnemex.earnings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.earnings.boss.BossCardActivity;
import com.velnemex.earnings.boss.BossCardEditActivity;
import com.velnemex.earnings.boss.BossCardPopActivity;
import com.velnemex.earnings.boss.ReceiptchannelActivity;
import com.velnemex.earnings.boss.TransferJFActivity;
import com.velnemex.earnings.dialog.BossCardDialog;
import com.velnemex.earnings.info.jfmall.InfoBossEdit;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BossCardTest {

    @Before
    public void setUp() {
        Shop.fresh();
        // Every test runs logged in as Shop.PHONE, the same phone whose account cards() reads.
        Shop.login(Shop.PHONE);
    }

    private static List<Map<String, String>> cards() {
        return Earn.account(Shop.PHONE).cards;
    }

    /**
     * The wait is on the card number, so callers only get a card screen whose data has loaded.
     */
    private static BossCardActivity card() {
        BossCardActivity card = Robolectric.buildActivity(BossCardActivity.class).setup().get();
        TextView number = card.findViewById(R.id.tv_card_num);
        Shop.await(() -> number.length() > 0);
        return card;
    }

    /**
     * This clicks the positive button of the latest AlertDialog, then idles the main looper so
     * work posted by the click runs before the test goes on.
     */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCardShowsItsNumberQrAndAboutAndSavesTheQr() {
        BossCardActivity card = card();
        assertEquals("NO.880010001", ((TextView) card.findViewById(R.id.tv_card_num)).getText().toString());
        assertTrue(((android.widget.ImageView) card.findViewById(R.id.img_qrcode)).getDrawable() instanceof BitmapDrawable);

        card.findViewById(R.id.tv_about_boss).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof BossCardDialog && about.isShowing());
        about.dismiss();

        card.findViewById(R.id.tv_save_img).performClick();
        // Saving asks for confirmation first. Confirming starts the pop activity with the card's
        // link built from its number.
        positive();
        Intent pop = shadowOf(card).getNextStartedActivity();
        assertEquals(BossCardPopActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("https://m.shop.example/bscard/880010001", pop.getStringExtra("link"));

        // Write permission is granted before the saver is built, so tapping its title button saves
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BossCardPopActivity saver = Robolectric.buildActivity(BossCardPopActivity.class, pop).setup().visible().get();
        assertTrue(((android.widget.ImageView) saver.findViewById(R.id.img_qrcode)).getDrawable() instanceof BitmapDrawable);
        saver.findViewById(R.id.wannoo_title_right_text).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingTheQrOfACardThatFailedToLoadOpensNothing() {
        // Shop.offline builds the card while requests fail, and the first toast marks that the
        // failed load is done.
        BossCardActivity card = Shop.offline(() -> {
            BossCardActivity failed = Robolectric.buildActivity(BossCardActivity.class).setup().get();
            Shop.await(() -> ShadowToast.getTextOfLatestToast() != null);
            return failed;
        });
        card.findViewById(R.id.tv_save_img).performClick();
        positive();
        // With no card data loaded, confirming the save starts no activity at all.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void aChannelAndATransferItemComeBackIntoTheCard() {
        BossCardActivity card = card();
        ShadowActivity shadow = shadowOf(card);

        card.findViewById(R.id.ln_receipt_channel).performClick();
        ShadowActivity.IntentForResult toChannel = shadow.getNextStartedActivityForResult();
        // The two child screens are told apart by request codes: 111 for the channel, 222 for the
        // transfer, and 333 for the editor below.
        assertEquals(111, toChannel.requestCode);
        ReceiptchannelActivity channels = Robolectric.buildActivity(ReceiptchannelActivity.class, toChannel.intent).setup().get();
        RecyclerView list = channels.findViewById(R.id.xrecyclerview);
        Shop.await(() -> Earn.count(list) > 1);
        Earn.row(list, 1).performClick();
        shadow.receiveResult(toChannel.intent, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        assertEquals("支付宝收款", ((TextView) card.findViewById(R.id.tv_channel)).getText().toString());

        card.findViewById(R.id.ln_transfer_jf).performClick();
        ShadowActivity.IntentForResult toJF = shadow.getNextStartedActivityForResult();
        assertEquals(222, toJF.requestCode);
        TransferJFActivity jf = Robolectric.buildActivity(TransferJFActivity.class, toJF.intent).setup().get();
        ListView items = jf.findViewById(R.id.wannoo_list);
        Shop.await(() -> items.getAdapter() != null);
        // Position 2 is the third item. After it is chosen, the card shows its range and the
        // server account records credit "3".
        items.performItemClick(null, 2, 2);
        Shop.await(jf::isFinishing);
        shadow.receiveResult(toJF.intent, shadowOf(jf).getResultCode(), shadowOf(jf).getResultIntent());
        assertEquals("5000-20000元", ((TextView) card.findViewById(R.id.tv_jf)).getText().toString());
        assertEquals("3", Earn.account(Shop.PHONE).credit);
    }

    @Test
    public void cardsAreAddedRenamedAndDeleted() {
        BossCardEditActivity edit = Robolectric.buildActivity(BossCardEditActivity.class).setup().get();
        RecyclerView list = edit.findViewById(R.id.boss_card_edit_recycler);
        // The editor list has two leading rows, one row per card, and a trailing add row. For
        // example, with one card the wait is for 2 + 1 + 1 = 4 rows.
        Shop.await(() -> Earn.count(list) == 2 + cards().size() + 1);
        int before = cards().size();

        // The last row is the add row. It opens a dialog, and the first EditText in that dialog
        // takes the new card's title.
        Earn.row(list, Earn.count(list) - 1).performClick();
        Earn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("我的卡");
        positive();
        // The new card is appended on the server at index before, so its row is at 2 + before.
        Shop.await(() -> Earn.count(list) == 2 + before + 1 + 1);
        String id = cards().get(before).get("id");
        assertEquals("我的卡", cards().get(before).get("title"));

        // The title's right text switches the list into edit mode, which shows each card's edit
        // and delete controls.
        edit.findViewById(R.id.wannoo_title_right_text).performClick();
        View own = Earn.row(list, 2 + before);
        // rows fill the list's width
        assertEquals(list.getWidth(), own.getWidth());
        assertEquals(View.VISIBLE, own.findViewById(R.id.ln_edit).getVisibility());
        own.findViewById(R.id.tv_edit).performClick();
        Earn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("收款卡");
        positive();
        Shop.await(() -> "收款卡".equals(cards().get(before).get("title")));

        // Deleting asks for confirmation. Confirming removes the card on the server and shrinks
        // the list back to its earlier size.
        Earn.row(list, 2 + before).findViewById(R.id.tv_delete).performClick();
        assertEquals("确认删除?", Earn.dialogMessage());
        positive();
        Shop.await(() -> Earn.count(list) == 2 + before + 1);
        assertEquals(before, cards().size());
        assertTrue(cards().stream().noneMatch(c -> id.equals(c.get("id"))));
    }

    @Test
    public void aChosenCardComesBackAndIsCheckedNextTime() {
        // A spare card is added on the server so there is a user card to choose, and mine is its
        // index.
        Shop.post("card/add", "token=" + ToolsUser.getUserToken() + "&title=" + Shop.encode("备用卡"));
        int mine = cards().size() - 1;
        BossCardActivity card = card();
        card.findViewById(R.id.tv_manager_boss).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(333, toEdit.requestCode);
        BossCardEditActivity edit = Robolectric.buildActivity(BossCardEditActivity.class, toEdit.intent).setup().get();
        RecyclerView list = edit.findViewById(R.id.boss_card_edit_recycler);
        Shop.await(() -> Earn.count(list) > 2 + mine);
        // Checking a row finishes the editor at once, with the result flag "user" and the chosen
        // card as a serializable "userPos".
        Earn.row(list, 2 + mine).findViewById(R.id.img_check).performClick();

        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(edit.isFinishing());
        assertEquals("user", result.getStringExtra("flag"));
        assertEquals(cards().get(mine).get("id"), ((InfoBossEdit.UserAddBean) result.getSerializableExtra("userPos")).getId());
        shadowOf(card).receiveResult(toEdit.intent, Activity.RESULT_OK, result);
        // A chosen user card hides the channel and transfer block on the card screen.
        assertEquals(View.GONE, card.findViewById(R.id.ln_channel_jf).getVisibility());

        card.findViewById(R.id.tv_manager_boss).performClick();
        edit = Robolectric.buildActivity(BossCardEditActivity.class, shadowOf(card).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView again = edit.findViewById(R.id.boss_card_edit_recycler);
        Shop.await(() -> Earn.count(again) > 2 + mine);
        // The reopened editor marks the earlier choice checked and leaves row 0 unchecked.
        assertTrue(Earn.row(again, 2 + mine).findViewById(R.id.img_check).isSelected());
        assertTrue(!Earn.row(again, 0).findViewById(R.id.img_check).isSelected());
    }

    @Test
    public void theReceiptChannelPagesAndARefreshStartsAgain() {
        ReceiptchannelActivity channels = Robolectric.buildActivity(ReceiptchannelActivity.class).setup().get();
        RecyclerView list = channels.findViewById(R.id.xrecyclerview);
        // the list's adapter has the footer row too
        Shop.await(() -> Earn.count(list) > 1);
        // The first page gives 10 items plus the footer, so 11.
        assertEquals(10 + 1, Earn.count(list));
        Earn.layout(list);
        // With the list laid out, an idle scroll state at the end loads the next page, which
        // brings the total to 13 items plus the footer.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Shop.await(() -> Earn.count(list) == 13 + 1);

        // pull down past the threshold and let go
        Earn.layout(list);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        // The refresh starts again from the first page, so the count falls back to 10 plus the
        // footer before paging reaches 13 again.
        Shop.await(() -> Earn.count(list) == 10 + 1);
        Earn.layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Shop.await(() -> Earn.count(list) == 13 + 1);
        // Rows 11 and 12 lie in the second page, which holds items 10 to 12, so they check data
        // loaded after the refresh.
        assertEquals("平安付", ((TextView) Earn.row(list, 12).findViewById(R.id.tv_open_title)).getText().toString());
        assertEquals("未开通", ((TextView) Earn.row(list, 11).findViewById(R.id.tv_open_state)).getText().toString());
    }
}
