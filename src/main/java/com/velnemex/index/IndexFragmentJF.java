/*
 * Builds the mall home screen: a top bar whose buttons depend on AppName.isJFmall() and a string
 * resource, and a pull-to-refresh two-column RecyclerView backed by AdapterIndexjf, filled by
 * three network requests. initData fetches the main index payload. Only after it succeeds does it
 * reset paging to page 1 and start the recommended-goods request and the hot-goods request for
 * category 1. Recommended goods are paged through the shared page field, which the scroll listener
 * advances and getRecommend reads; hot goods are reloaded when the adapter reports a hot category.
 * Each of the three requests sets the adapter's more-mode to NONE when its dialog shows and to
 * ERROR on failure.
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
import com.velnemex.index.adapter.indexjf.AdapterIndexjf;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.index.info.InfoIndexButton;
import com.velnemex.index.info.InfoIndexFoot;
import com.velnemex.index.info.InfoIndexGoodsHot;
import com.velnemex.index.info.InfoIndexRecommend;

import java.util.List;

/**
 * 商城首页
 */
public class IndexFragmentJF extends BaseFragment {

    /**
     * Passed to ToolsUmeng in both onResume and onPause, so the page start and the page end are
     * reported under the same key.
     */
    private final String pageName = "商城首页";
    /**
     * Created in initView, which init runs before initData, so the request callbacks can always
     * write into it.
     */
    private AdapterIndexjf mAdapter;
    /**
     * 推荐用到的页数
     */
    private int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_index_jf;
    }

    @Override
    protected void init() {
        // initView must come first: it creates mAdapter, which every callback started by initData
        // uses.
        initView();
        initData();
    }

    /**
     * Loads the main index data, and is also called again on pull-to-refresh. A successful reply
     * replaces the adapter data and then restarts recommendation paging, so the recommend request
     * is made for the new list.
     */
    private void initData() {
        String url = "http://oem.mall.example/Api/Mall/index";
        ToolsHttp.post(context, url, new HttpCallback<InfoIndex>() {
            @Override
            public void onErrorNeedLogin(int err, String msg) {
                // When the server reports that login is needed, the user is logged out and no
                // error mode is set.
                Tools.Logout();
            }

            @Override
            public void onDialogShow() {
                super.onDialogShow();
                mAdapter.setMoreMode(EnumListMore.NONE);
            }

            @Override
            public void onError(int err, String msg, Throwable e) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int err, String msg, InfoIndex data) {
                mAdapter.setData(data);
                // The page is reset before getRecommend, so the first request asks for page 1 and
                // takes the addFoot branch that also passes the price-display flag.
                page = 1;
                getRecommend();
                getHotData(1);
            }
        });
    }

    /**
     * Loads hot goods for one category and appends them with addHot. Category 1 is requested after
     * the index loads; any other value comes from the adapter's onHotItem callback.
     */
    private void getHotData(int cate) {
        String url = "http://oem.mall.example/Api/goods/jlist";
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("type", cate);
        httpMap.put("frm", "index");
        ToolsHttp.post(context, url, httpMap, new HttpCallback<InfoIndexGoodsHot>() {
            @Override
            public void onDialogShow() {
                super.onDialogShow();
                mAdapter.setMoreMode(EnumListMore.NONE);
            }

            @Override
            public void onError(int err, String msg, Throwable e) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int err, String msg, InfoIndexGoodsHot data) {
                mAdapter.addHot(data.getGlist());
            }
        }, false);
    }

    /**
     * Requests one page of recommended goods for whatever value page holds at call time.
     */
    private void getRecommend() {
        String url = "http://oem.mall.example/Api/mall/index_goods";
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("page", page);
        // Snapshot of page at request time, compared in onSuccess with the field, which a scroll
        // or a refresh may change while the request is in flight.
        final int requestPage = page;
        ToolsHttp.post(context, url, httpMap, new HttpCallback<InfoIndexRecommend>() {
            @Override
            public void onDialogShow() {
                super.onDialogShow();
                mAdapter.setMoreMode(EnumListMore.NONE);
            }

            @Override
            public void onError(int err, String msg, Throwable e) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int err, String msg, InfoIndexRecommend data) {
                List<InfoIndexFoot> list = data.getGoods_list();
                // An empty or missing page adds nothing and leaves the more-mode unchanged.
                if (list == null || list.size() <= 0) return;
                // A refresh meanwhile has reset the paging; this page belongs to the old list.
                if (requestPage != page) return;
                // Only the first page also carries the price-display flag; later pages are just
                // appended. For example, a scroll raises page to 2, the reply's requestPage 2
                // matches, and addFoot(list) is used.
                if (1 == page) mAdapter.addFoot(
                        data.getPrice_display(), list
                );
                else mAdapter.addFoot(list);
            }
        }, false);
    }

    private void initView() {
        View btn_search = inflate.findViewById(R.id.wannoo_index_top_center);
        ImageView btn_right = (ImageView) inflate.findViewById(R.id.wannoo_index_top_right);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The search screen is opened by class name inside this application's package
                // rather than by class reference.
                intent.setClassName(Tools.getApplicationId()
                        , "com.velnemex.mall.UI.Buy9580SearchActivity");
                startActivity(intent);
            }
        });

        // The right button opens the cart when AppName.isJFmall() is true, and the category page
        // otherwise.
        if (AppName.isJFmall()) {
            btn_right.setImageResource(R.drawable.wannoo_index_top_user_cart);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolsSkip.toActivity(context, WebIdentifyName.cart);
                }
            });
        } else {
            btn_right.setImageResource(R.drawable.wannoo_index_top_classify_image);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolsSkip.toActivity(context, WebIdentifyName.category);
                }
            });
        }

        // Title mode is read from a string resource. Zero or less keeps the default bar. 1 hides
        // the right button and gives the search box a right margin of d13 in its place. Any larger
        // value widens the left button to d54 and binds it, with 3 opening the cart and every
        // other value opening the user center.
        int titleMode = ToolsText.getInt(getString(R.string.wannoo_index_title_mode));
        if (titleMode > 0) {
            if (1 == titleMode) {
                // The cast requires the search view's parent to be a LinearLayout; any other
                // parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        btn_search.getLayoutParams();
                btn_right.setVisibility(View.GONE);
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.d13);
                btn_search.setLayoutParams(layoutParams);
            } else {
                ImageView btn_left = (ImageView) inflate.findViewById(R.id.wannoo_index_top_left);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        btn_left.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(R.dimen.d54);
                btn_left.setLayoutParams(layoutParams);
                // Declared final so the click listener below can read it.
                final boolean isSpCart = 3 == titleMode;
                if (isSpCart) btn_left.setImageResource(R.drawable.wannoo_index_top_user_cart);
                else btn_left.setImageResource(R.drawable.wannoo_index_top_user_image);
                btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToolsSkip.toActivity(context, isSpCart ?
                                WebIdentifyName.cart : WebIdentifyName.mucenter);
                    }
                });
            }
        }

        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads through initData; the spinner is cleared at once, without
                // waiting for the reply.
                initData();
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterIndexjf(this, new OnItemClickListenerIndex() {
            @Override
            public void onWebClick(String url) {
                ToolsSkip.toActivityByUrl(context, url);
            }

            // Codes from the adapter: 999 requests the current page again without advancing page,
            // 888 opens the goods-more screen, 777 opens it with the button's type id as category
            // plus its title, and 666 opens it with the same id as activity_id. Any other code
            // does nothing.
            @Override
            public void onOtherClick(int code, int section, InfoIndexButton bean) {
                Intent intent = new Intent();
                if (999 == code) {
                    getRecommend();
                } else if (888 == code) {
                    // 更多
                    intent.setClassName(Tools.getApplicationId()
                            , "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    startActivity(intent);
                } else if (777 == code) {
                    intent.setClassName(Tools.getApplicationId()
                            , "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    // 默认进来的分类
                    intent.putExtra("cate", bean.getType_id());
                    intent.putExtra("title", bean.getText());
                    startActivity(intent);
                } else if (666 == code) {
                    intent.setClassName(Tools.getApplicationId()
                            , "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("activity_id", bean.getType_id());
                    intent.putExtra("title", bean.getText());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setListener(new AdapterIndexjf.ITHotCateListener() {
            @Override
            public void onHotItem(int cate) {
                getHotData(cate);
            }

            @Override
            public void onCateItem(String cate) {

            }
        });

        // Two-column grid: positions for which isGrid is true take one column, so they show two
        // per row, while all others span both columns.
        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isGrid(position)) return 1;
                return manager.getSpanCount();
            }
        });

        RecyclerView mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_index_recycler);
        mRecycler.setLayoutManager(manager);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After each scroll, the adapter decides from the last visible position and the
                // current page whether another page is needed. page is advanced before
                // getRecommend, so the request asks for the new page and its snapshot matches the
                // field.
                int lastPosition = manager.findLastVisibleItemPosition();
                if (mAdapter.isCanNeedFoot(lastPosition, page)) {
                    page++;
                    getRecommend();
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper extracts a search string from the activity result; when it is non-empty, only
        // a toast containing it is shown.
        String search = WannooSearchHelper.getSearchStr(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(search)) {
            ToolsToast.showToast("跳转搜索" + search);
        }
    }

}
