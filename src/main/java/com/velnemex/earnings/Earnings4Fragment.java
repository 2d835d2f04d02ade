/*
 * Drives the earnings home page: when no user phone id is cached it shows a login prompt,
 * otherwise it loads a paged list from the vipcom endpoint into AdapterEarningsIndex4. The cached
 * userPhoneId is compared with the stored one whenever the fragment is shown again or returns from
 * another activity, and a change triggers refreshData, which resets page to 1. page is shared by
 * the scroll listener, which advances it, and by initData, which requests that page and decides
 * whether to replace or append. Item, detail and article clicks arrive through
 * OnEarningsIndex4ItemClickListener and lead to links, share sheets or a hint dialog.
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
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.message.WannooMessageActivity;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.earnings.adapter.index2.AdapterEarningsIndex4;
import com.velnemex.earnings.adapter.index2.OnEarningsIndex4ItemClickListener;
import com.velnemex.earnings.info.InfoEarnings2IndexArticle;
import com.velnemex.earnings.info.InfoEarnings2IndexArticleShare;
import com.velnemex.earnings.info.InfoEarnings3IndexTypeDetails;
import com.velnemex.earnings.info.InfoEarnings4Index;

public class Earnings4Fragment extends BaseFragment implements OnEarningsIndex4ItemClickListener{
    /**
     * Page name reported to ToolsUmeng when the page starts in onResume and ends in onPause.
     */
    private final String pageName = "收益首页";
    /**
     * Lets anonymous listeners pass the fragment itself, where this would mean the listener.
     */
    private Earnings4Fragment thisFragment = this;
    private View layoutLogout;
    private RecyclerView mRecycler;
    private AdapterEarningsIndex4 mAdapter;
    private int page = 1;
    private String userPhoneId;
    /**
     * Level taken from the first page of data, compared with each detail item's mlid before that
     * item is opened.
     */
    private int userLid;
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return ;
        }
        // Only a change in the logged-in phone id reloads the list; showing the fragment again for
        // the same user keeps the current data.
        if (!TextUtils.equals(userPhoneId,ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            refreshData();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_earnings4;
    }

    @Override
    protected void init() {
        // Order matters: refreshData calls isLogout, which uses views found in initView, so
        // calling it before initView would throw a NullPointerException.
        userPhoneId = ToolsUser.getUserPhoneId();
        initView();
        refreshData();
    }

    private void refreshData() {
        // Reset before the login check so that a later load, after logging in, starts from the
        // first page.
        page = 1;
        if (isLogout()) {
            return;
        }
        initData();
    }


    private void initData() {
        AppName.isJFmall();
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page",page);

        ToolsHttp.post(context, "http://api.example/Api/specialView/vipcom", map, new HttpCallback<InfoEarnings4Index>() {
            @Override
            public void onErrorNeedLogin(int code, String msg) {
                Tools.Logout();
                // Clearing the cached id makes toShare and getShareExtra treat the user as logged
                // out, and the next refreshData shows the login panel.
                userPhoneId = "";
                return;
            }

            @Override
            public void onSuccess(int code, String msg, InfoEarnings4Index info) {
                try {
                    // The first page replaces the whole adapter content and records the user's
                    // level; later pages append only their articles.
                    if (1 == page) {
                        mAdapter.setData(info);
                        userLid = info.getLid();
                    } else {
                        mAdapter.addData(info.getArticle());
                    }
                } catch (Exception e) {
                    // Failures such as a null info are logged and mark the footer as failed; page
                    // keeps its value, so the footer's retry asks for the same page again.
                    Log.e("wannoo","数据为空",e);
                    mAdapter.setMoreMode(EnumListMore.ERROR);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // A network or server error marks the footer as failed, as the catch above does
                // for bad data.
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }
        }, (1 == page));
    }

    private boolean isLogout() {
        // An empty cached id counts as logged out; the login panel and the list are shown one at a
        // time, never both.
        boolean logout = TextUtils.isEmpty(userPhoneId);
        layoutLogout.setVisibility(logout ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(!logout ? View.VISIBLE : View.GONE);
        return logout;
    }
    private void initView() {
        ImageView img_msg = (ImageView) findViewById(R.id.img_msg);

        if (AppName.isXHM()) {
            img_msg.setVisibility(View.VISIBLE);
        } else {
            img_msg.setVisibility(View.GONE);
        }

        img_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),WannooMessageActivity.class));
            }
        });
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_earnings_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The spinner stops at once rather than when the request finishes.
                mSwipe.setRefreshing(false);
            }
        });

        // 未登录
        layoutLogout = inflate.findViewById(R.id.wannoo_earnings_logout);
        inflate.findViewById(R.id.wannoo_earnings_logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WannooLoginHelper.toLogin(thisFragment);
            }
        });

        // 列表
        mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_earnings_recycler);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new AdapterEarningsIndex4(this);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Assumes 10 items per page: the next page loads once the last visible position is
                // at least page*10+2. For example, on page 1 it fires when position 12 is visible;
                // page then becomes 2 and the threshold moves to 22, so repeated scroll events do
                // not load the same page twice.
                int totalItem = page * 10;
                if (totalItem <= (lastPosition - 2)) {
                    page ++;
                    mAdapter.setMoreMode(EnumListMore.LOADING);
                    initData();
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    private void toShare(final InfoEarnings2IndexArticle info) {
        InfoEarnings2IndexArticleShare share = info.getShare();
        // Sharing needs both a logged-in user and share data; if either is missing, the must-login
        // dialog is shown instead.
        if (TextUtils.isEmpty(userPhoneId) || null == share) {
            WannooLoginHelper.showMustLoginDialog(thisFragment);
        } else {
            WannooShareHelper.toShare(context, getShareExtra(share));
        }
    }
    private void toWeb(final InfoEarnings2IndexArticle info) {
        ExtraWeb extra = new ExtraWeb();
        extra.setUrl(info.getUrl());
        // The share extra is built even when logged out or without share data, and in that case it
        // carries only the -1 URL.
        extra.setShare(getShareExtra(info.getShare()));
        ToolsSkip.toActivityByUrl(context, extra);
    }
    /**
     * @return -1表示无数据
     */
    private WannooShareExtra getShareExtra(final InfoEarnings2IndexArticleShare info) {
        WannooShareExtra extra = new WannooShareExtra();
        if (TextUtils.isEmpty(userPhoneId) || null == info) {
            // Only the URL is set here; title, description and thumbnail stay unset.
            extra.setShareUrl("-1");
        } else {
            extra.setShareUrl(info.getUrl());
            extra.setShareTitle(info.getTitle());
            extra.setShareDesc(info.getDesc());
            extra.setShareThumbImage(info.getLogo());
        }
        return extra;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the login changed during the other activity or when SkipResult reports
        // success for resultCode.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId()) || SkipResult.isSuccess(resultCode)) {
            userPhoneId = ToolsUser.getUserPhoneId();
            refreshData();
        }
    }

    @Override
    public void onItemClick(View view, String url) {
        ToolsSkip.toActivityByUrl(thisFragment, url);
    }

    @Override
    public void onItemDetailsClick(View view, final InfoEarnings3IndexTypeDetails info) {
        if (null != info) {
            // A user whose level is above the item's mlid gets the item's error message instead of
            // the link: userLid 3 with mlid 2 shows the dialog, while 2 with 2 opens the link. A
            // null info is ignored.
            if (userLid > info.getMlid()) {
                ToolsDialog.showHintDialogCancelableTrue(context, info.getErrMsg(), null);
                return ;
            }
            ToolsSkip.toActivityByUrl(thisFragment, info.getLink_url());
        }
    }

    @Override
    public void onArticleClick(View view, int position, InfoEarnings2IndexArticle info, boolean isShare) {
        // Position -1 is a retry request: it reloads the current page without changing page, then
        // returns.
        if (-1 == position) {
            initData();
            return ;
        }
        if (isShare) {
            toShare(info);
        } else {
            toWeb(info);
        }
    }
}
