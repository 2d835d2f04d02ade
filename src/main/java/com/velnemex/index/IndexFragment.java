/*
 * Shows the mall home screen as a two-column grid: the index request fills the header part, then
 * recommended goods are appended page by page. initData loads the header into the adapter, resets
 * the shared page counter to 1 and requests the first recommendation page. When the adapter's
 * isCanNeedFoot accepts the last visible position, the scroll listener increments page and
 * requests the next page. Pull-to-refresh reruns initData, and each recommendation reply is
 * dropped if page changed since its request. The top bar's buttons are chosen from the app type
 * and a mode number read from a string resource.
 */
package com.velnemex.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.app.AppName;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.search.WannooSearchHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.index.adapter.OnItemClickListenerIndex;
import com.velnemex.index.adapter.index.AdapterIndex;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.index.info.InfoIndexButton;
import com.velnemex.index.info.InfoIndexFoot;
import com.velnemex.index.info.InfoIndexRecommend;

import java.util.List;

public class IndexFragment extends BaseFragment {

    /**
     * 友盟页面统计名称
     */
    private final String pageName = "商城首页";

    /**
     * Created in initView, which init runs before initData, so the request callbacks can use it
     * without a null check.
     */
    private AdapterIndex mAdapter;
    /**
     * Next recommendation page; set to 1 after each successful index load and incremented by the
     * scroll listener before each further request.
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so each visible period is counted
        // for one page.
        ToolsUmeng.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_index;
    }

    @Override
    protected void init() {
        // initView must run first: it creates mAdapter, which the callbacks of initData write to.
        initView();
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, "http://api.mall.example/Api/Mall/index", new HttpCallback<InfoIndex>() {

            @Override
            public void onErrorNeedLogin(int state_id, String info) {
                // A login-required reply logs the user out instead of filling the list.
                Tools.Logout();
            }

            @Override
            public void onDialogShow() {
                super.onDialogShow();
                mAdapter.setMoreMode(EnumListMore.NONE);
            }

            @Override
            public void onError(int state_id, String info, Throwable ex) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int state_id, String info, InfoIndex result) {
                // The header data goes into the adapter first, then paging restarts at 1 so the
                // recommendation list is rebuilt below it.
                mAdapter.setData(result);

                page = 1;
                getRecommend();//请求数据
            }
        });
    }

    private void getRecommend() {//请求数据
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);
        // Captured for the callback: e.g. page 3 is requested, a refresh then sets page to 1, and
        // the late page-3 reply compares 3 with 1 and is ignored.
        final int requestPage = page;
        ToolsHttp.post(context, "http://api.mall.example/Api/mall/index_goods", map, new HttpCallback<InfoIndexRecommend>() {

            @Override
            public void onDialogShow() {
                super.onDialogShow();
                mAdapter.setMoreMode(EnumListMore.NONE);
            }

            @Override
            public void onError(int state_id, String info, Throwable ex) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int state_id, String info, InfoIndexRecommend result) {
                List<InfoIndexFoot> list = result.getGoods_list();
                // A null or empty goods list returns without touching the adapter, and page keeps
                // its advanced value.
                if (null == list || list.size() <= 0) return;
                // A refresh meanwhile has reset the paging; this page belongs to the old list.
                if (requestPage != page) return;

                // Only the first page passes the price display setting with the goods; later pages
                // append the list alone.
                if (1 == page)
                    mAdapter.addFoot(result.getPrice_display(), list);
                else
                    mAdapter.addFoot(list);
            }
        }, false);
    }

    private void initView() {
        //上方搜索条
        View vSearch = inflate.findViewById(R.id.wannoo_index_top_center);
        final ImageView mRight = (ImageView) inflate.findViewById(R.id.wannoo_index_top_right);
        vSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The activity is named by a class-name string under the application id, so this
                // module needs no compile-time reference to it.
                intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.Buy9580SearchActivity");
                startActivity(intent);
            }
        });
        //右上角: 聚分mall显示购物车，其它显示分类
        if (AppName.isJFmall()) {//聚分mall
            mRight.setImageResource(R.drawable.wannoo_index_top_user_cart);
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转购物车
                    ToolsSkip.toActivity(context, WebIdentifyName.cart);
                }
            });
        } else {
            //分类图标
            mRight.setImageResource(R.drawable.wannoo_index_top_classify_image);
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转分类
                    ToolsSkip.toActivity(context, WebIdentifyName.category);
                }
            });
        }

        //高级用法: 字符串资源中配置这个字段显示上方控件
        int title_model = ToolsText.getInt(getString(R.string.wannoo_index_title_mode));
        // Mode 0 or below keeps the default bar; 1 hides the right button and widens the search
        // box; any higher value shows a left button, a cart for 3 and the user centre for every
        // other value.
        if (title_model > 0) {
            if (1 == title_model) {
                //只有搜索框:搜索框增大
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vSearch.getLayoutParams();
                mRight.setVisibility(View.GONE);
                // The right margin from d13 takes the place of the hidden right button.
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.d13);
                vSearch.setLayoutParams(layoutParams);
            } else {
                //左侧显示控件"购物车"或"个人中心"
                final ImageView mLeft = (ImageView) inflate.findViewById(R.id.wannoo_index_top_left);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLeft.getLayoutParams();
                // The left button is given the d54 width so it takes room in the bar row.
                layoutParams.width = (int) getResources().getDimension(R.dimen.d54);//控件宽度
                mLeft.setLayoutParams(layoutParams);

                // Final so the click listener below can read it; true only for mode 3.
                final boolean isSpCart = 3 == title_model;
                if (isSpCart)
                    mLeft.setImageResource(R.drawable.wannoo_index_top_user_cart);
                else
                    mLeft.setImageResource(R.drawable.wannoo_index_top_user_image);
                mLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolsSkip.toActivity(context, isSpCart ? WebIdentifyName.cart : WebIdentifyName.mucenter);
                    }
                });
            }
        }


        //下拉刷新
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner stops as soon as the request is started, not when its reply arrives.
                mSwipe.setRefreshing(false);
            }
        });

        //列表
        mAdapter = new AdapterIndex(this, new OnItemClickListenerIndex() {
            @Override
            public void onWebClick(String url) {
                ToolsSkip.toActivityByUrl(context, url);
            }

            @Override
            public void onOtherClick(int loadType, int position, InfoIndexButton info) {
                // 999 re-requests the current page without changing page; 888 opens the more-goods
                // screen unfiltered, 777 passes the item's type id as cate and 666 passes it as
                // activity_id, both with its text as title; other values do nothing.
                if (loadType == 999)//底部视图
                    getRecommend();//请求数据
                else if (loadType == 888) {
                    Intent intent = new Intent();
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    startActivity(intent);
                } else if (loadType == 777) {
                    Intent intent = new Intent();
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("cate", info.getType_id());
                    intent.putExtra("title", info.getText());
                    startActivity(intent);
                } else if (loadType == 666) {
                    Intent intent = new Intent();
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("activity_id", info.getType_id());
                    intent.putExtra("title", info.getText());
                    startActivity(intent);
                }
            }
        });
        // Two columns; the lookup gives grid items one span and every other row the full span
        // count, so non-grid rows fill the width.
        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isGrid(position) ? 1 : manager.getSpanCount();
            }
        });
        RecyclerView recycle = (RecyclerView) inflate.findViewById(R.id.wannoo_index_recycler);
        recycle.setLayoutManager(manager);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = manager.findLastVisibleItemPosition();
                // page is advanced before the request starts, so a later 999 footer click
                // re-requests that same page number.
                if (mAdapter.isCanNeedFoot(position, page)) {
                    page++;
                    getRecommend();//请求数据
                }
            }
        });
        recycle.setAdapter(mAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads a search string from the returned result; a non-empty one only produces a toast
        // here.
        String searchStr = WannooSearchHelper.getSearchStr(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(searchStr)) {
            ToolsToast.showToast("跳转搜索" + searchStr);
        }
    }
}
