/*
 * Checks that the share-callback activity turns a share SDK response into a "shareAction"
 * broadcast and closes itself. It also checks that the manifest routes the class name the SDK
 * expects to this activity. Each relay call builds a new activity, so the three error codes are
 * checked one after another against the newest broadcast.
 */
package com.velnemex.jfmall.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velnemex.base.user.share.WannooShareResult;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    /**
     * Sets only errCode on the response; the "resultCode" extra is read back as a
     * WannooShareResult ordinal.
     */
    private static Intent relay(int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Broadcasts pile up across calls, so only the last one belongs to this response.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("shareAction", last.getAction());
        return last;
    }

    @Test
    public void shareResultIsRelayedAsBroadcast() {
        Intent ok = relay(BaseResp.ErrCode.ERR_OK);
        // OK maps back through values(); user cancel and a communication error map to CANCEL and
        // ERROR.
        assertEquals(WannooShareResult.OK, WannooShareResult.values()[ok.getIntExtra("resultCode", -1)]);
        assertEquals("分享成功！", ok.getStringExtra("resultMessage"));
        Intent cancel = relay(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(WannooShareResult.CANCEL.ordinal(), cancel.getIntExtra("resultCode", -1));
        Intent comm = relay(BaseResp.ErrCode.ERR_COMM);
        assertEquals(WannooShareResult.ERROR.ordinal(), comm.getIntExtra("resultCode", -1));
    }

    @Test
    public void weChatReachesTheRelayThroughItsAlias() {
        // An intent naming a wxapi.WXEntryActivity in the com.velnemex.xls package resolves to an
        // alias whose targetActivity is this class.
        Intent wechat = new Intent().setClassName("com.velnemex.xls", "com.velnemex.xls.wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(wechat, 0).activityInfo.targetActivity);
    }
}
