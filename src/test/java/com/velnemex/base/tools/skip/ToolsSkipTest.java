/*
 * Robolectric tests for opening a screen from a URL. A URL under the template route path opens a
 * native screen, with extras taken from the last path segment. Any other URL, or an unknown
 * segment, opens WebActivity with the URL in an ExtraWeb. Started intents are read from the host
 * activity's shadow.
 */
package com.velnemex.base.tools.skip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.base.user.web.WebViewWannoo;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsSkipTest {

    /**
     * Route prefix; the segment after it picks the screen, for example category or goods-128.
     */
    private static final String ROUTE = "http://api.shop.example/Api/template/tpl/mcode/";

    private Activity host;

    @Before
    public void setUp() {
        Shop.fresh();
        // A bare Activity acts only as the caller whose started intents are inspected.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent open(String url) {
        ToolsSkip.toActivityByUrl(host, url);
        // Routed screens are started for a result, so the intent is read from that queue.
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void routedUrlOpensItsScreenWithItsExtras() {
        assertTrue(ToolsSkip.toActivityByUrl(host, ROUTE + "category"));
        Intent category = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.velnemex.category.UI.CateGoryIndexActivity", category.getComponent().getClassName());

        // Only the path is matched: a different host still routes, the query is dropped and the
        // part after "-" becomes GoodsID.
        Intent goods = open("http://points.shop.example/Api/template/tpl/mcode/goods-128?from=app");
        assertEquals("com.velnemex.mall.UI.GoodsDetailActivity", goods.getComponent().getClassName());
        assertEquals("128", goods.getStringExtra("GoodsID"));
        // Each route puts its own extras: order2 gives an int Position of 1, loan an int DATA of
        // 2, and team-7 the string "7".
        assertEquals(1, open(ROUTE + "order2").getIntExtra("Position", -1));
        assertEquals(2, open(ROUTE + "loan").getIntExtra(SkipData.DATA, -1));
        assertEquals("7", open(ROUTE + "team-7").getStringExtra(SkipData.DATA));
    }

    @Test
    public void unroutedOrUnknownUrlOpensTheWebPage() {
        // Returns false when the URL is not routed, yet still opens the web page.
        assertFalse(ToolsSkip.toActivityByUrl(host, "https://news.example/a.html"));
        Intent web = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/a.html", ((ExtraWeb) web.getSerializableExtra(SkipData.DATA)).getUrl());

        // A route prefix with an unknown segment also falls back to the web page.
        Intent unknown = open(ROUTE + "nosuchscreen");
        assertEquals(WebActivity.class.getName(), unknown.getComponent().getClassName());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        // The overload with a title passes it to the web page's title bar.
        ToolsSkip.toActivityByUrl(host, "https://news.example/b.html", "新闻");
        Intent web = shadowOf(host).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("新闻", ((TextView) page.findViewById(R.id.wannoo_title_text)).getText().toString());
        WebViewWannoo view = page.findViewById(R.id.wannoo_web_view);
        // The page loads its URL into the WebView wrapped by WebViewWannoo.
        assertEquals("https://news.example/b.html", shadowOf((android.webkit.WebView) view.getView()).getLastLoadedUrl());
    }
}
