package com.velnemex.mine.activity.credit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnemex.base.info.InfoBank;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.user.WannooBankActivity;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.mine.R;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import shopstub.MineApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineCreditAddActivityTest {

    private MineCreditAddActivity activity;

    @Before
    public void setUp() {
        Shop.fresh();
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    private List<Map<String, String>> cards() {
        return Shop.server().state(MineApi.class).cards(Shop.PHONE);
    }

    /** Opens the screen as the verified user and waits for the name and ID from the server. */
    private void openVerified() {
        Shop.login(Shop.PHONE);
        activity = Robolectric.buildActivity(MineCreditAddActivity.class).setup().get();
        // The server answer fills these fields after setup, so the test waits for the name and
        // then checks the ID.
        Shop.await(() -> "张小维".equals(edit(R.id.wannoo_mine_credit_add_name).getText().toString()));
        assertEquals("440104199001011234", edit(R.id.wannoo_mine_credit_add_identity).getText().toString());
    }

    /** Picks a bank the way the user does: the bank screen's list, its result handed back. */
    private void pickBank(String name) {
        activity.findViewById(R.id.wannoo_mine_credit_add_bank_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WannooBankActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(190, pick.requestCode);
        // Builds the real bank screen from the very intent the card screen started, so its list
        // and result are the app's own.
        WannooBankActivity bank = Robolectric.buildActivity(WannooBankActivity.class, pick.intent).setup().get();
        ListView list = bank.findViewById(com.velnemex.base.R.id.wannoo_list);
        // The bank list is filled from the server, so the test waits until it has rows.
        Shop.await(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((InfoBank) list.getAdapter().getItem(i)).getBank_name())) {
                // If no bank name matches, nothing is clicked and the bank text check below fails.
                list.performItemClick(null, i, i);
            }
        }
        // Hands the bank screen's result code and intent to the card screen, as the platform would
        // after the picker closes.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals(name, ((TextView) activity.findViewById(R.id.wannoo_mine_credit_add_bank)).getText().toString());
    }

    @Test
    public void bindsTheCardAfterABankIsPicked() {
        openVerified();
        int before = cards().size();
        pickBank("招商银行");
        edit(R.id.wannoo_mine_credit_add_card).setText("6225880012345678");
        edit(R.id.wannoo_mine_credit_add_phone).setText("13800000000");
        activity.findViewById(R.id.wannoo_mine_credit_add_btn).performClick();
        // Binding waits on a server answer; the screen finishing marks that the success answer was
        // handled.
        Shop.await(() -> activity.isFinishing());

        // 523 is the success result the screen passes to its caller. The approve path below uses
        // the same code.
        assertEquals(523, shadowOf(activity).getResultCode());
        assertEquals("信用卡绑定成功！", ShadowToast.getTextOfLatestToast());
        Map<String, String> card = cards().get(before);
        assertEquals("6225880012345678", card.get("acc_no"));
        assertEquals("6", card.get("bank_id"));
    }

    @Test
    public void refusesAMissingFieldOrABadCard() {
        openVerified();
        int before = cards().size();
        edit(R.id.wannoo_mine_credit_add_phone).setText("13800000000");
        activity.findViewById(R.id.wannoo_mine_credit_add_btn).performClick();
        // With the card empty, the card field error comes first, even though no bank is picked
        // yet.
        assertEquals("请正确填写银行卡号", edit(R.id.wannoo_mine_credit_add_card).getError().toString());

        edit(R.id.wannoo_mine_credit_add_card).setText("6225880012345679");
        activity.findViewById(R.id.wannoo_mine_credit_add_btn).performClick();
        // With a card filled but no bank, a toast asks for a bank. Neither check sends a request.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        // 卡号位数不对：服务端拒绝，界面留下
        pickBank("中国银行");
        // Five digits pass the screen's own checks and reach the server. The server's refusal
        // comes back as this toast.
        edit(R.id.wannoo_mine_credit_add_card).setText("12345");
        activity.findViewById(R.id.wannoo_mine_credit_add_btn).performClick();
        Shop.await(() -> "请正确填写银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(before, cards().size());
    }

    @Test
    public void unverifiedUserIsStoppedByTheApproveDialog() {
        Shop.login(Shop.PHONE_NEW);
        activity = Robolectric.buildActivity(MineCreditAddActivity.class).setup().get();
        // The dialog appears after the server's auth answer, so the test waits for it.
        Shop.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The unverified user gets no name filled in.
        assertEquals("", edit(R.id.wannoo_mine_credit_add_name).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult approve = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebIdentifyName.approve.getName(), approve.intent.getComponent().getClassName());
        assertEquals(SkipRequest.APPROVE, approve.requestCode);

        // 认证成功返回：告诉上一个界面
        shadowOf(activity).receiveResult(approve.intent, 523, null);
        // The verification result 523 is passed on as this screen's own result.
        assertEquals(523, shadowOf(activity).getResultCode());

        // 认证界面没有安装时提示用户，不会崩溃
        shadowOf(activity.getApplication()).checkActivities(true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With checkActivities on, Robolectric refuses activities the package manager cannot
        // resolve, so the start fails and the screen shows a toast instead.
        ShadowLooper.idleMainLooper();
        assertEquals("界面跳转失败！", ShadowToast.getTextOfLatestToast());
    }
}
