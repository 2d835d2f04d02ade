/*
 * Callback base for WebViewWannoo. Every method has a harmless default, so a listener overrides
 * only what it needs.
 */
package com.velnemex.base.user.web;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * WebViewWannoo 的事件（桥接方法不在主线程）
 */
public abstract class WebViewWannooAbstract {

    public boolean shouldOverrideUrlLoading(WebViewWannoo view, String url) {
        // false lets the WebView load the URL itself.
        return false;
    }

    public void onPageFinished(WebViewWannoo view) {
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Answers the chooser with null at once, so the page's file input is not left waiting for
        // a result.
        valueCallback.onReceiveValue(null);
    }

    public void onWebFirstImage(WebViewWannoo view, String src) {
    }

    public void onWebShareDesc(WebViewWannoo view, String desc) {
    }

    public void onWebWebHtml(WebViewWannoo view, String html) {
    }

    public void onDownloadStart(WebViewWannoo view, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
