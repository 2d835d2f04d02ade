/*
 * Shows a two-column, paged list of goods fetched from a server endpoint, filtered by the optional
 * cate and activity_id intent extras and ordered by three tabs, with a banner above it. onCreate
 * calls initView, which reads the extras, wires the tabs and banner, and calls initData for page
 * 1. Each tab tap resets page and the field/sort pair, then calls initData again. initData's
 * response rebuilds the adapter through initRecycler, whose load-more listener calls initLoadMore
 * to fetch and append the next page. page, field and sort are shared fields read by both request
 * builders, so a tab tap changes what later load-more requests ask for.
 */
package com.velnemex.mall.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.app.AppName;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.info.InfoSearch;
import com.velnemex.info.InfoSearchOut;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.RrgAdapterGoodsMores;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 精选好物
 */

public class RrgGoodMoreActivity extends BaseActivity {

    private RecyclerView goodsMoreRecycler;
    private RrgAdapterGoodsMores rrgAdapterGoodsMores;

    /**
     * Next page to request; reset to 1 by each tab tap and raised by one in initLoadMore before
     * each follow-up request.
     */
    private int page = 1;
    /**
     * Ordering sent as the field parameter: 1, 2 or 3, set by the matching tab.
     */
    private int field = 1;
    /**
     * Direction sent with field, toggled between 1 and 2 by tabs two and three; tab one puts it
     * back to 1.
     */
    private int sort = 1;

    /**
     * Optional filters from the intent; initData and initLoadMore send each only when it is
     * non-empty.
     */
    private String cate;
    private String activityId;
    private String title;

    /**
     * Kept as a field so the response callbacks can reload it with the server's banner images.
     */
    private Banner mGoodMoreBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_activity_good_more);

        initView();
    }

    private void initView() {

        Intent intent = getIntent();
        cate = intent.getStringExtra("cate");
        activityId = intent.getStringExtra("activity_id");
        title = intent.getStringExtra("title");

        TextView text = (TextView) findViewById(R.id.title_text);
        text.setText(title);

        final TextView rrgBtn1 = (TextView) findViewById(R.id.rrg_btn1);
        final TextView rrgBtn2 = (TextView) findViewById(R.id.rrg_text_btn2);
        final TextView rrgBtn3 = (TextView) findViewById(R.id.rrg_text_btn3);

        final ImageView rrgBtn2Top = (ImageView) findViewById(R.id.rrg_btn2_top);
        final ImageView rrgBtn2Bottom = (ImageView) findViewById(R.id.rrg_btn2_bottom);
        final ImageView rrgBtn3Top = (ImageView) findViewById(R.id.rrg_btn3_top);
        final ImageView rrgBtn3Bottom = (ImageView) findViewById(R.id.rrg_btn3_bottom);

        mGoodMoreBanner = (Banner) findViewById(R.id.good_more_banner);

        //按应用版本选择广告页
        if (AppName.isLuqijiu()) {
            initLuqijiuBanner(mGoodMoreBanner);
        } else {
            // Placeholder local image; initData swaps in the server's banner list once page 1
            // arrives, which the other branch never does.
            initGoodMoreBanner(mGoodMoreBanner);
        }

        final int unSel = Color.parseColor("#333333");
        final int sel = Color.parseColor("#DD4F4D");

        // Tab one starts selected, matching the field = 1, sort = 1 defaults.
        rrgBtn1.setTextColor(sel);

        rrgBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tab one resets all three parameters and clears every arrow highlight, so it
                // always requests the default ordering from page 1.
                page = 1;
                sort = 1;
                field = 1;

                rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);
                rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);

                rrgBtn1.setTextColor(sel);
                rrgBtn2.setTextColor(unSel);
                rrgBtn3.setTextColor(unSel);

                initData();
            }
        });

        findViewById(R.id.rrg_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                page = 1;
                field = 2;
                // Example: sort is 1 on entry, so the first tap on tab two sends field=2, sort=2
                // and highlights the down arrow; a second tap sends sort=1 and highlights the up
                // arrow. sort is shared with tab three, so switching tabs also flips the direction
                // instead of starting fresh.
                sort = sort == 1 ? 2 : 1;//排序

                if (sort == 1) {
                    rrgBtn2Top.setImageResource(R.drawable.rrg_top_sel);
                    rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);
                } else {
                    rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                    rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom_sel);
                }
                // Clear the other sortable tab's arrows so only the active tab shows a direction.
                rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);

                rrgBtn1.setTextColor(unSel);
                rrgBtn2.setTextColor(sel);
                rrgBtn3.setTextColor(unSel);


                // Rebuilds the list from page 1; initData replaces the adapter, dropping earlier
                // pages.
                initData();
            }
        });

        findViewById(R.id.rrg_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors tab two with field = 3 and its own arrow pair.
                page = 1;
                field = 3;

                sort = sort == 1 ? 2 : 1;

                if (sort == 1) {
                    rrgBtn3Top.setImageResource(R.drawable.rrg_top_sel);
                    rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);
                } else {
                    rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                    rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom_sel);
                }
                rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);

                rrgBtn1.setTextColor(unSel);
                rrgBtn2.setTextColor(unSel);
                rrgBtn3.setTextColor(sel);

                initData();
            }
        });

        // Initial load with the default parameters.
        initData();
    }

    /**
     * One local drawable, rotated every 5000 ms, shown until server images replace it.
     */
    private void initGoodMoreBanner(Banner banner) {
        ArrayList<Integer> banners = new ArrayList<>();
        banners.add(R.drawable.rrg_good_more_bg);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(banners);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * Same setup as the one-argument overload but with the image paths from the response, which
     * Glide loads as given.
     */
    private void initGoodMoreBanner(Banner banner, ArrayList<String> banners) {
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(banners);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * 固定本地图片轮播，无指示器
     *
     * @param banner
     */
    private void initLuqijiuBanner(Banner banner) {
        ArrayList<Integer> banners = new ArrayList<>();

        banners.add(R.drawable.icon_good_banenr_1);
        banners.add(R.drawable.icon_good_banenr_2);
        banners.add(R.drawable.icon_good_banenr_3);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setImages(banners);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.start();
    }

    /**
     * Requests the current page (1 on entry and after every tab tap) for the current field and
     * sort, and rebuilds the list from the result.
     */
    private void initData() {
        ToolsHttpMap params = new ToolsHttpMap();
        params.put("field", field);
        params.put("sort", sort);
        params.put("page", page);
        // Null or empty extras are left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(cate)) {
            params.put("cate", cate);
        }
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activity_id", activityId);
        }
        String url = "http://oem.shop.example/Api/goods/more_new";
        ToolsHttp.post(context, url, params, new HttpCallback<InfoSearchOut>() {
            @Override
            public void onSuccess(int code, String message, InfoSearchOut result) {
                ArrayList<InfoSearch> list = result.getGlist();
                // Each call builds a new adapter, so load-more starts over from this result.
                initRecycler(list);

                /**
                 * 使用本地广告图的版本不加载接口轮播图
                 */
                if (1 == page && !AppName.isLuqijiu()) {
                    initGoodMoreBanner(mGoodMoreBanner, result.getBanner());
                }
            }
        });
    }

    /**
     * Gives the list a two-column grid and a fresh adapter holding list; initLoadMore compares
     * against this adapter reference to discard pages fetched for an older one.
     */
    private void initRecycler(ArrayList<InfoSearch> list) {
        goodsMoreRecycler = (RecyclerView) findViewById(R.id.rrg_goods_more);
        goodsMoreRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        rrgAdapterGoodsMores = new RrgAdapterGoodsMores(R.layout.item_goods_more_item, list);
        goodsMoreRecycler.setAdapter(rrgAdapterGoodsMores);

        // Fires when the list scrolls to its end; initLoadMore answers through loadMoreComplete or
        // loadMoreEnd.
        rrgAdapterGoodsMores.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                initLoadMore();
            }
        }, goodsMoreRecycler);

        /**
         * 点击事件
         */
        rrgAdapterGoodsMores.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter's data so items from appended pages resolve correctly.
                InfoSearch info = (InfoSearch) adapter.getData().get(position);
                ToolsSkip.toGoodsDetails(context, info.getDbgd_id(), info.getDbgd_type());

            }
        });

    }

    /**
     * Advances page before building the request, so the first call after initData asks for page 2;
     * the parameters otherwise mirror initData.
     */
    private void initLoadMore() {
        this.page++;
        ToolsHttpMap params = new ToolsHttpMap();
        params.put("field", field);
        params.put("sort", sort);
        params.put("page", page);
        if (!TextUtils.isEmpty(cate)) {
            params.put("cate", cate);
        }
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activity_id", activityId);
        }
        String url = "http://oem.shop.example/Api/goods/more_new";
        // Captured so the callback can tell whether the list it was fetched for is still shown.
        final RrgAdapterGoodsMores adapter = rrgAdapterGoodsMores;
        ToolsHttp.post(context, url, params, new HttpCallback<InfoSearchOut>() {
            @Override
            public void onSuccess(int code, String message, InfoSearchOut result) {
                // A tab tapped meanwhile has replaced the adapter; this page belongs to the old one.
                if (adapter != rrgAdapterGoodsMores) {
                    return;
                }
                //轮播图
                if (1 == page && !AppName.isLuqijiu()) {
                    initGoodMoreBanner(mGoodMoreBanner, result.getBanner());
                }

                ArrayList<InfoSearch> list = result.getGlist();

                // Ten items count as a full page: 10 items are appended and another request is
                // allowed, 4 items are appended and paging ends, and an empty list just ends
                // paging.
                if (page == 1 && list.size() != 10) {
                    rrgAdapterGoodsMores.addData(list);
                    rrgAdapterGoodsMores.loadMoreEnd();
                } else if (list.size() == 10) {
                    rrgAdapterGoodsMores.addData(list);
                    rrgAdapterGoodsMores.loadMoreComplete();
                } else if (list.size() > 0 && list.size() < 10) {
                    rrgAdapterGoodsMores.addData(list);
                    rrgAdapterGoodsMores.loadMoreEnd();
                } else {
                    rrgAdapterGoodsMores.loadMoreEnd();
                }
            }
        });
    }
}
