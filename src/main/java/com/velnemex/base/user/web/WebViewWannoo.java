/*
 * Extends the Tencent smtt WebView so that every instance is configured the same way when
 * constructed. It enables JavaScript, storage and geolocation, tags the user agent, and adds a
 * thin horizontal progress bar as a child view. Navigation decisions, page completion, file
 * chooser requests, downloads and JavaScript bridge results all go to one optional listener set
 * through setOnWebListener; while that listener is null, each callback either falls back to
 * default handling or is dropped. The touch and long-click listeners share the canTouch and
 * cantLongClick flags, so a tap on an image and a long press do not both act on the same gesture.
 */
package com.velnemex.base.user.web;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velnemex.base.R;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsSize;

import java.util.Map;

public class WebViewWannoo extends WebView {
    /**
     * Every constructor calls initView after super, so all instances get the same settings,
     * clients and listeners whichever constructor inflation or code uses.
     */
    public WebViewWannoo(Context context) {
        super(context);
        initView();
    }

    public WebViewWannoo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebViewWannoo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WebViewWannoo(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javascriptInterfaces
            , boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javascriptInterfaces, privateBrowsing);
        initView();
    }

    public WebViewWannoo(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initView();
    }

    /**
     * The single receiver for all forwarded events, and it is null until setOnWebListener is
     * called.
     */
    private WebViewWannooAbstract mListener;
    /**
     * Lets the anonymous and inner classes below pass the outer view to the listener, because
     * inside those classes this refers to the inner object.
     */
    private WebViewWannoo thisView = this;

    private ProgressBar mProgress;

    /**
     * Cleared by the long-click handler so that the ACTION_UP ending a long press is not also
     * treated as a tap.
     */
    private boolean canTouch;
    /**
     * Set by the touch handler after an image tap so that the next long click is skipped once.
     */
    private boolean cantLongClick;

    /**
     * Field initializers have already run when the constructor body calls this method, so
     * webChromeClient and webViewClient are non-null when they are installed here.
     */
    private void initView() {
        Context context = getContext();

        initViewProgress(context);

        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);                // 启用JavaScript
        settings.setDatabaseEnabled(true);                  // 启用数据库存储

        // getDir returns the app-private "database" directory and creates it if it does not exist;
        // its path is then used as the geolocation database location.
        String dir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);               // 启用地理定位
        settings.setGeolocationDatabasePath(dir);           // 设置定位的数据库路径
        settings.setAllowFileAccess(true);                  // 设置可以访问文件

        settings.setDomStorageEnabled(true);                // 启用DOM存储

        settings.setUseWideViewPort(true);                  // 支持viewport
        settings.setLoadWithOverviewMode(true);             // 缩放至屏幕的大小

        //进行用户识别
        String userAgent = settings.getUserAgentString();
        // The marker is added after a space, so a user agent "UA" becomes "UA 9580" and the
        // existing user agent text stays unchanged.
        String user9580 = "9580";
        userAgent += " ";
        userAgent += user9580;
        settings.setUserAgentString(userAgent);
        // Exposes InJavaScriptLocalObj to page scripts as window.wannoo, which is the name the
        // javascript: URLs in the getWeb* methods call.
        addJavascriptInterface(new InJavaScriptLocalObj(), "wannoo");
        downloadListener();
        longClickListener();
        touchListener();
    }

    /**
     * The maximum of 100 matches the 0 to 100 range of onProgressChanged. The bar is added as a
     * child spanning the full width, with a height of ToolsSize.getSize(3.0F).
     */
    private void initViewProgress(Context context) {
        mProgress = new ProgressBar(
                context
                , null
                , android.R.attr.progressBarStyleHorizontal
        );

        // 设置ProgressBar的样式
        mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.wannoo_progress_web));

        // 设置最大值
        mProgress.setMax(100);
        // Height is 3 units converted by ToolsSize.
        addView(mProgress, ViewGroup.LayoutParams.MATCH_PARENT, ToolsSize.getSize(3.0F));
    }

    /**
     * When a listener is set, its return value alone decides whether this client overrides the URL
     * load; otherwise the default WebViewClient behaviour applies.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mListener == null) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return mListener.shouldOverrideUrlLoading(thisView, url);
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress > 99) {
                if (mListener != null) {
                    mListener.onPageFinished(thisView);
                }
                mProgress.setProgress(0);
            } else {
                mProgress.setProgress(newProgress);
            }
        }

        // 文件选择交给监听处理
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (mListener != null) {
                mListener.openFileChooser(valueCallback, acceptType, capture);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize
                , long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    };

    /**
     * Replaces any earlier listener, and passing null returns to default or dropped handling.
     */
    public void setOnWebListener(WebViewWannooAbstract listener) {
        this.mListener = listener;
    }

    /**
     * Each method runs only when page script calls it through the "wannoo" bridge. It forwards the
     * string to the listener, or drops it if no listener is set.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getImage(String src) {
            if (mListener != null) {
                mListener.onWebFirstImage(thisView, src);
            }
        }

        @JavascriptInterface
        public void getDesc(String desc) {
            if (mListener != null) {
                mListener.onWebShareDesc(thisView, desc);
            }
        }

        @JavascriptInterface
        public void showHTML(String html) {
            if (mListener != null) {
                mListener.onWebWebHtml(thisView, html);
            }
        }
    }

    /**
     * The result arrives asynchronously through getImage and then onWebFirstImage. On a page with
     * no img element, reading .src of undefined throws in JavaScript, so no callback arrives.
     */
    public void getWebFirstImage() {
        loadUrl("javascript:wannoo.getImage(document.getElementsByTagName('img')[0].src);");
    }

    /**
     * Needs an element with id shareDesc; if it is absent, getElementById returns null and reading
     * innerText throws, so onWebShareDesc is never called.
     */
    public void getWebShareDesc() {
        loadUrl("javascript:wannoo.getDesc(document.getElementById('shareDesc').innerText);");
    }

    /**
     * The result is rebuilt from the innerHTML of the html element wrapped in bare html tags, so
     * the doctype and any attributes on the html element are not included.
     */
    public void getWebHtml() {
        loadUrl("javascript:wannoo.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    /**
     * Takes a View visibility constant such as View.GONE and affects only the progress bar, not
     * the page.
     */
    public void setProgressVisibility(int visibility) {
        mProgress.setVisibility(visibility);
    }

    /**
     * Returns true only for an image hit, which consumes the long press; any other hit type
     * returns false so default handling continues.
     */
    private void longClickListener() {
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                canTouch = false;       // 长按后不再处理随后的抬起事件

                // If the preceding touch was already handled as an image tap, this long click is
                // skipped once and the flag is reset.
                if (cantLongClick) {
                    cantLongClick = false;
                    return false;
                }

                WebView.HitTestResult hitTestResult = getHitTestResult();
                if (hitTestResult == null) {
                    L.e("长按___没数据");
                    return false;
                }

                String extra = hitTestResult.getExtra();
                int type = hitTestResult.getType();

                L.e("长按___附加信息extra__" + extra + "__类型type__" + type);

                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        return true;
                }

                return false;
            }
        });
    }

    /**
     * Both coordinates are in pixels relative to the view. A touch going down at (100,200) and up
     * at (120,215) moves 20 and 15, both under 30, so it counts as a tap; up at (140,200) moves 40
     * and does not.
     */
    private void touchListener() {
        setOnTouchListener(new OnTouchListener() {

            float xDown;
            float yDown;

            float xUp;
            float yUp;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        canTouch = true;

                        xDown = event.getX();
                        yDown = event.getY();

                        break;

                    case MotionEvent.ACTION_UP:
                        // Set to false by the long-click handler, so releasing a long press never
                        // reaches the tap check.
                        if (!canTouch) {
                            return false;
                        }

                        xUp = event.getX();
                        yUp = event.getY();

                        // 如果移动距离小于某一值，这里认为是 “点”
                        if (Math.abs(xUp - xDown) < 30
                                && Math.abs(yUp - yDown) < 30) {

                            WebView.HitTestResult hitTestResult = getHitTestResult();
                            // Only an image hit is treated as an image tap here; every other type
                            // falls back to default handling.
                            if (hitTestResult == null || WebView.HitTestResult.IMAGE_TYPE != hitTestResult.getType()) {
                                return false;
                            }

                            L.e("这个是图片的链接地址__" + hitTestResult.getExtra());
                            // 点击了图片，随后的长按事件不再处理
                            cantLongClick = true;
                            return true;
                        }
                        // Movement of 30 or more on either axis is treated as a drag and falls
                        // through to return false.
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Passes the URL, user agent, content disposition, MIME type and length through unchanged;
     * nothing is downloaded here when no listener is set.
     */
    private void downloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition
                    , String mimetype, long contentLength) {
                if (mListener != null) {
                    mListener.onDownloadStart(thisView, url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    private void otherListener() {
    }
}
