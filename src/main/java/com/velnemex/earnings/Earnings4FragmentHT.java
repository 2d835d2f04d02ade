/*
 * Shows the earnings home list. It posts a page number to one of two endpoints, chosen by app
 * type, and feeds the response to the list adapter: page 1 replaces the list and later pages
 * append articles. Scrolling near the end raises the page and loads more. Pull-to-refresh, or a
 * change of the stored user id, starts again from page 1. Item clicks open links, share or a level
 * hint, and one error code reveals an upgrade panel whose image opens the upgrade screen.
 */
package com.velnemex.earnings;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.app.AppName;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.earnings.adapter.index2.AdapterEarningsIndex4Wdb;
import com.velnemex.earnings.adapter.index2.OnEarningsIndex4ItemClickListener;
import com.velnemex.earnings.info.InfoEarnings2IndexArticle;
import com.velnemex.earnings.info.InfoEarnings2IndexArticleShare;
import com.velnemex.earnings.info.InfoEarnings3IndexTypeDetails;
import com.velnemex.earnings.info.InfoEarnings4IndexWdb;

/**
 * 收益首页
 */
public class Earnings4FragmentHT extends BaseFragment implements OnEarningsIndex4ItemClickListener {

    /**
     * The same name is passed to the page start and page end calls, so the two analytics events
     * pair up.
     */
    private final String pageName = "收益首页";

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

    /**
     * 推荐信息
     */
    private AdapterEarningsIndex4Wdb mAdapter;
    /**
     * Used where the fragment itself is handed to login and navigation helpers.
     */
    private Earnings4FragmentHT thisFragment = this;

    /**
     * 用户的信息
     */
    private String userPhoneId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }

        // Reloads only when the stored phone id differs from the one last loaded, so showing the
        // page again after a login or logout refreshes it, but an unchanged user costs no request.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            refreshData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_earnings4_ht;
    }

    @Override
    protected void init() {
        // Recording the id before the first load means onStart and onHiddenChanged refresh only
        // when the user changes after this point.
        userPhoneId = ToolsUser.getUserPhoneId();
        initView();
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            refreshData();
        }
    }

    private void refreshData() {
        // Every full refresh restarts paging, so the success callback sees page 1 and replaces the
        // list instead of appending.
        this.page = 1;
        initData();
    }


    /**
     * 分页内容
     */
    private int page = 1;

    private void initData() {
    	
    	String url;
    	// The endpoint is chosen once per request from the app type; both receive the same page
    	// parameter.
    	if(AppName.isJFmall()){
    		url="https://api.mall.example/Api/template/riches";
    	}else{
    		url="https://api.mall.example/Api/specialView/viphtyg";
    	}

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);
        // The last argument is true only for the first page, so load-more requests and first loads
        // are posted with different flags.
        ToolsHttp.post(context, url, map, new HttpCallback<InfoEarnings4IndexWdb>() {
            @Override
            public void onSuccess(int code, String message, InfoEarnings4IndexWdb wdb) {
                L.e("onSuccess" + wdb.toString());
                // Any successful response hides the upgrade panel that an earlier 405001 error may
                // have shown.
                mFlUpVipLayout.setVisibility(View.GONE);
                try {
                    // Page 1 swaps in the whole response and records the user's level id for later
                    // detail clicks; later pages append only the article list.
                    if (1 == page) {
                        mAdapter.setData(wdb);
                        userLid = wdb.getLid();
                    } else {
                        mAdapter.addData(wdb.getArticle());
                    }
                } catch (Exception e) {
                    // An exception here, for example from a null response or a null article list,
                    // is logged and the list stays as it was.
                    Log.e("wannoo", "数据为空", e);
                }
            }

            @Override
            public void onError(int code, String message, Throwable e) {
                super.onError(code, message, e);
                // An error on the first page clears the list; on a later page the loaded items
                // stay. Either way the footer is marked as failed, and its retry asks for the same
                // page again.
                if (1 == page) {
                    mAdapter.setData(null);
                }
                L.e("onError" + code);
                // Only error code 405001 shows the upgrade panel; every other error hides it.
                if (code == 405001) {
                    mFlUpVipLayout.setVisibility(View.VISIBLE);
                } else {
                    mFlUpVipLayout.setVisibility(View.GONE);
                }
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }
        }, 1 == this.page);
    }

    /**
     * Level id from the first-page response; stays 0 until such a response arrives.
     * onItemDetailsClick compares it against each item's required level.
     */
    private int userLid;
    private View mFlUpVipLayout;
    private ImageView mImgUpVip;

    private RecyclerView mRecycler;

    private void initView() {
        mFlUpVipLayout = inflate.findViewById(R.id.fl_upvip_layout);
        mImgUpVip = (ImageView) inflate.findViewById(R.id.img_up_vip);
        mImgUpVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到会员升级
				Intent intent = new Intent();
				// The upgrade screen is started by class name with extra value "4" and request
				// code 100; onActivityResult then refreshes if the user changed or the result
				// reports success.
				intent.setClassName(getContext(), "com.velnemex.mine.activity.grade.MineGradeUpgradeActivity");
				intent.putExtra("wannooData", "4");
				startActivityForResult(intent, 100);
            }
        });


        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_earnings_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The spinner is stopped at once instead of waiting for the response.
                mSwipe.setRefreshing(false);
            }
        });

        mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_earnings_recycler);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new AdapterEarningsIndex4Wdb(this);


        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when the last visible position passes page * 10 + 2. For
                // example, on page 1 a last visible position of 12 gives 10 <= 10, so page becomes
                // 2 and the footer shows loading. Page is raised before the request, so further
                // scrolling does not repeat the request for the same page.
                if (page * 10 <= findLastVisibleItemPosition - 2) {
                    page++;
                    mAdapter.setMoreMode(EnumListMore.LOADING);
                    initData();
                }
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    /**
     * 分享商品
     */
    private void toShare(InfoEarnings2IndexArticle article) {
        InfoEarnings2IndexArticleShare share = article.getShare();
        // A logged-out user, or an article without share data, gets the must-login dialog instead
        // of a share.
        if (TextUtils.isEmpty(userPhoneId) || share == null) {
            WannooLoginHelper.showMustLoginDialog(thisFragment);
            return;
        }

        WannooShareHelper.toShare(context, getShareExtra(share));
    }

    /**
     * 去详情
     */
    private void toWeb(InfoEarnings2IndexArticle article) {
        ExtraWeb web = new ExtraWeb();
        web.setUrl(article.getUrl());
        web.setShare(getShareExtra(article.getShare()));
        ToolsSkip.toActivityByUrl(context, web);
    }

    private WannooShareExtra getShareExtra(InfoEarnings2IndexArticleShare share) {
        final WannooShareExtra shareExtra = new WannooShareExtra();
        if (TextUtils.isEmpty(userPhoneId) || share == null) {
            // With no user or no share data the extra carries only the share URL "-1", so toWeb
            // still gets a non-null share extra.
            shareExtra.setShareUrl("-1");
            return shareExtra;
        }

        shareExtra.setShareUrl(share.getUrl());
        shareExtra.setShareTitle(share.getTitle());
        shareExtra.setShareDesc(share.getDesc());
        shareExtra.setShareThumbImage(share.getLogo());
        return shareExtra;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        L.e("onActivityResult");
        // The request code is not checked, so a result from any started screen refreshes when the
        // user id changed or the result reports success.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())
                || SkipResult.isSuccess(resultCode)) {// userPhoneId变化，登录完成，刷新数据
            userPhoneId = ToolsUser.getUserPhoneId();
            refreshData();
        }
    }

    @Override
    public void onItemClick(View itemView, String url) {

        ToolsSkip.toActivityByUrl(thisFragment, url);


    }

    /**
     * 等级特权点击，等级不足时提示
     *
     * @param item     item信息
     */
    @Override
    public void onItemDetailsClick(View itemView, InfoEarnings3IndexTypeDetails item) {
        // When the user's level id is greater than the item's mlid, the item's error message is
        // shown instead of opening its link. For example, userLid 3 with mlid 2 shows the dialog,
        // while mlid 3 opens the link.
        if (item != null) {
            // 限制跳转
            if (userLid > item.getMlid()) {
                ToolsDialog.showHintDialogCancelableTrue(context, item.getErrMsg(), null);
                return;
            }

            ToolsSkip.toActivityByUrl(thisFragment, item.getLink_url());

        }
    }

    @Override
    public void onArticleClick(View itemView, int position, InfoEarnings2IndexArticle item, boolean isShare) {
        // -1 表示刷新
        if (-1 == position) {
            // Reloads the current page value, so after a failed load-more the footer retry asks
            // for that same page again.
            initData();
            return;
        }
        if (isShare) {
            toShare(item);
        } else {
            toWeb(item);
        }
    }
}
