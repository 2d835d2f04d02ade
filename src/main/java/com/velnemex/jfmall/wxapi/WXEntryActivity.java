/*
 * Receives the result of a WeChat share through the OpenSDK and passes it on to the rest of the
 * app as a broadcast. onCreate hands the launching intent to the API, and onNewIntent does the
 * same when the activity is reused; the API then calls back onResp. onResp maps the error code to
 * a share result and a message, broadcasts them as "shareAction" and closes the activity without
 * animation.
 */
package com.velnemex.jfmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rrg.mall.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnemex.base.tools.L;
import com.velnemex.base.user.share.WannooShareResult;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		L.e("微信___onCreate");
		
		// The second argument is the app id, read from a string resource; the API must exist
		// before handleIntent can deliver any callback.
		api = WXAPIFactory.createWXAPI(getApplicationContext(),
				getString(R.string.wannoo_scheme_wepay), false);
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to an existing instance goes through the same handler, so its
		// result is broadcast too.
		api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		
	}
	
	@Override
	public void onResp(BaseResp baseResp) {
		int errCode = baseResp.errCode;
		
		WannooShareResult result;
		String msg;
		
		// Sent-failed, unsupported, banned and any unknown code all become FAILED with one
		// message; only ERR_COMM maps to ERROR.
		switch (errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = WannooShareResult.OK;
				msg = "分享成功！";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = WannooShareResult.CANCEL;
				msg = "分享已取消！";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = WannooShareResult.AUTH_DENIED;
				msg = "应用配置有点问题。";
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				result = WannooShareResult.FAILED;
				msg = "分享失败！";
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				result = WannooShareResult.FAILED;
				msg = "分享失败！";
				break;
			case BaseResp.ErrCode.ERR_BAN:
				result = WannooShareResult.FAILED;
				msg = "分享失败！";
				break;
			case BaseResp.ErrCode.ERR_COMM:
				result = WannooShareResult.ERROR;
				msg = "分享的参数有点问题。";
				break;
			default:
				result = WannooShareResult.FAILED;
				msg = "分享失败！";
				break;
		}
		
		Intent intent = new Intent();
		// The result is sent as its enum ordinal, so receivers must decode it against the same
		// WannooShareResult order.
		intent.putExtra("resultCode", result.ordinal());
		intent.putExtra("resultMessage", msg);
		intent.setAction("shareAction");
		sendBroadcast(intent);
		
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Passing 0, 0 removes the closing animation.
		overridePendingTransition(0, 0);
	}
}
