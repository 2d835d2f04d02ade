/*
 * Shows an ExtraWeb passed as the serializable SkipData.DATA extra: its raw HTML when present,
 * otherwise its URL. Links that WebRoute recognises as routes go to ToolsSkip to open a native
 * screen, and downloads go to an outside viewer. Back steps through web history first, and a share
 * button appears when the extra carries share data.
 */
package com.velnemex.base.user.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;

/**
 * 网页：ExtraWeb 的地址或 html；路由地址打开原生界面
 */
public class WebActivity extends BaseActivity {

    private WebViewWannoo mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_web);
        // The extra must be present, because it is used right away for the title.
        ExtraWeb web = (ExtraWeb) getIntent().getSerializableExtra(SkipData.DATA);
        setTitleText(web.getTitle());

        final WannooShareExtra share = web.getShare();
        // Only the "-1" marker hides the button. An empty URL still shows it, and toShare then
        // decides what to do.
        if (share != null && !"-1".equals(share.getShareUrl())) {
            setTitleRight("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WannooShareHelper.toShare(context, share);
                }
            });
        }

        mWeb = findViewById(R.id.wannoo_web_view);
        mWeb.setOnWebListener(new WebViewWannooAbstract() {
            @Override
            public boolean shouldOverrideUrlLoading(WebViewWannoo view, String url) {
                // Loading is taken over only when the URL is a route and toActivityByUrl reports
                // that it handled it. Otherwise the WebView loads the URL itself.
                return !TextUtils.isEmpty(WebRoute.getRouteIdentify(url)) && ToolsSkip.toActivityByUrl(WebActivity.this, url);
            }

            @Override
            public void onDownloadStart(WebViewWannoo view, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ToolsSkip.toActionView(context, url);
            }
        });
        // Inline HTML wins over the URL when both are set.
        if (!TextUtils.isEmpty(web.getXml())) {
            mWeb.loadDataWithBaseURL(null, web.getXml(), "text/html", "utf-8", null);
        } else {
            mWeb.loadUrl(web.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history before leaving the activity.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        mWeb.destroy();
        super.onDestroy();
    }
}
