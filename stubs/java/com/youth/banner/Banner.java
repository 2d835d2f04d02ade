// Small stand-in for youth Banner 1.4 (com.youth.banner.Banner), written for this project.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images of setImages(...) in a ViewPager; start() builds the pages and, when auto play
 * is on, moves to the next page every delay ms (wrapping to the first). A tap reports the page.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout bar, dots;
    private final TextView title;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private ImageLoader loader;
    private OnBannerListener listener;
    private int style = BannerConfig.CIRCLE_INDICATOR;
    private int delay = 2000;
    private boolean autoPlay = true, started;
    private int count;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                int n = (pager.getCurrentItem() + 1) % count;
                // Moving from the last page to the first jumps without animation here, so the loop
                // shows a visible snap; youth Banner pads the pager with an extra page at each end
                // and scrolls on through it, so the loop looks continuous.
                pager.setCurrentItem(n, n != 0);
                handler.postDelayed(this, delay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        // Only FrameLayout sees the XML attributes here; youth Banner also reads its own banner
        // attributes from them, such as the delay, auto play and indicator sizes.
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(6);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad * 2, pad, pad * 2, pad);
        title = new TextView(context);
        title.setTextColor(0xffffffff);
        title.setSingleLine(true);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    /** One of the BannerConfig values. */
    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    /** Shown with style CIRCLE_INDICATOR_TITLE_INSIDE; index n belongs to image n. */
    public Banner setBannerTitles(List<String> bannerTitles) {
        titles = bannerTitles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    /** Builds the pages from the current images (replacing earlier ones) and starts auto play. */
    public Banner start() {
        stopAutoPlay();
        final List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Each page here is a plain ImageView built by the banner; youth Banner asks the
            // ImageLoader's createImageView for each page view instead.
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int pos = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(pos);
                }
            });
            if (loader != null) loader.displayImage(getContext(), images.get(i), iv);
            views.add(iv);
        }
        count = views.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = views.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        dots.removeAllViews();
        for (int i = 0; i < count && count > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
        boolean withTitle = style == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        title.setVisibility(withTitle ? VISIBLE : GONE);
        bar.setBackgroundColor(withTitle ? 0x44000000 : 0);
        bar.setGravity(withTitle ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        bar.setVisibility(style == BannerConfig.NOT_INDICATOR || count == 0 ? GONE : VISIBLE);
        started = true;
        showPage(0);
        startAutoPlay();
        return this;
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xffffffff : 0x88ffffff);
            dots.getChildAt(i).setBackground(d);
        }
        title.setText(titles != null && position < titles.size() ? titles.get(position) : "");
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        if (autoPlay && started) handler.postDelayed(next, delay);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    /** No page change while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) stopAutoPlay();
        else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) startAutoPlay();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
