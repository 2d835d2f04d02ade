/*
 * Shows the income summary for a logged-in user and a login prompt otherwise. The nullable isLogin
 * field remembers the last state applied. changeLayoutVisible swaps the layouts and loads data
 * only when that state changes, and onResume and onHiddenChanged call it with the current login
 * state. Pull-to-refresh and the error button go through reload. Results from login, income detail
 * and withdraw screens either switch to the logged-in layout or reload the summary.
 */
package com.velnemex.earnings;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.earnings.adapter.AdapterEarningsIndex;
import com.velnemex.earnings.info.InfoEarnings;
import com.velnemex.earnings.info.InfoEarningsIndexRecommend;

/**
 * 收益
 */
public class EarningsFragment extends BaseFragment implements View.OnClickListener {

    private final String pageName = "收益首页";

    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);

        // A hidden fragment also gets onResume; its login check waits for onHiddenChanged when it
        // is shown.
        if (isHidden()) {
            return;
        }
        changeLayoutVisible(Tools.isLogin());

    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    /**
     * 推荐信息
     */
    private AdapterEarningsIndex mAdapterRecommend;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_earnings;
    }

    @Override
    protected void init() {
        initView(inflate);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }

        // Checks login again each time the page is shown; changeLayoutVisible ignores an unchanged
        // state.
        changeLayoutVisible(Tools.isLogin());
    }

    /**
     * 布局切换
     */
    private View
            layoutLogout,
            btnError,
            btnRight;
    private RecyclerView mRecycler;

    /**
     * 登录状态，状态不变时不切换布局，避免多次刷新
     */
    private Boolean isLogin;

    private void changeLayoutVisible(boolean login) {
        // Returning when the state is unchanged avoids a reload every time the page is resumed or
        // shown.
        if (null != isLogin && isLogin == login) {
            return;
        }

        isLogin = login;

        layoutLogout.setVisibility(login ? View.GONE : View.VISIBLE);
        mRecycler.setVisibility(login ? View.VISIBLE : View.GONE);
        // INVISIBLE instead of GONE keeps the button's space in the title layout while logged out.
        btnRight.setVisibility(login ? View.VISIBLE : View.INVISIBLE);

        // initData returns at once when logged out, so a switch to the logged-out layout sends no
        // request.
        initData();
    }

    private void reload() {
        // When logged out, this checks the login state again; a login made elsewhere switches the
        // layout, which loads data.
        if (isLogin) {
            initData();
        } else {
            changeLayoutVisible(Tools.isLogin());
        }
    }

    private void initData() {

        if (!isLogin) {
            return;
        }

        ToolsHttp.post(context, "https://api.mall.example/Api/income/index", new HttpCallback<InfoEarnings>() {

            @Override
            public void onErrorNeedLogin(int code, String msg) {
                // A login-required reply clears the local login and switches to the login prompt,
                // which sends no new request.
                Tools.Logout();
                changeLayoutVisible(false);
            }

            @Override
            public void onSuccess(int code, String msg, InfoEarnings t) {
                mAdapterRecommend.setData(t);
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // The error button stays visible until it is tapped or a pull-to-refresh hides it.
                btnError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView(View inflate) {
        btnRight = inflate.findViewById(R.id.wannoo_earnings_btn_right);
        btnRight.setOnClickListener(this);//收益来源点击

        btnError = inflate.findViewById(R.id.wannoo_earnings_btn_error);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself before the reload; a new failure shows it again.
                btnError.setVisibility(View.GONE);
                // Retry reloads as the pull-to-refresh does.
                reload();
            }
        });

        // 下拉刷新
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_earnings_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
                if (View.VISIBLE == btnError.getVisibility()) {
                    btnError.setVisibility(View.GONE);
                }
                mSwipe.setRefreshing(false);
            }
        });

        // 没有登录时
        layoutLogout = inflate.findViewById(R.id.wannoo_earnings_logout);
        inflate.findViewById(R.id.wannoo_earnings_logout_btn).setOnClickListener(this);//去登录点击

        mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_earnings_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapterRecommend = new AdapterEarningsIndex(new AdapterEarningsIndex.OnEarningsClickListener() {

            @Override
            public void onWebClick(View itemView, String url) {
                ToolsSkip.toActivityByUrl(context, url);
            }

            @Override
            public void onViewClick(View itemView) {
                // List item views are routed through onClick, so money text and deposit button
                // clicks inside the adapter reach the same id dispatch.
                EarningsFragment.this.onClick(itemView);
            }

            @Override
            public void onRecommendClick(View itemView, int position, InfoEarningsIndexRecommend info) {
                ToolsSkip.toActivityByUrl(context, info.getLink_url());
            }
        });
        mRecycler.setAdapter(mAdapterRecommend);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wannoo_earnings_btn_right) {
            toIncomeSource();
        } else if (id == R.id.wannoo_earnings_logout_btn) {
            toLogin();
        } else if (id == R.id.wannoo_earnings_money_text) {
            toIncome();
        } else if (id == R.id.wannoo_earnings_btn_deposit) {
            // 提现
            toIncomeWithdraw();
        }
    }

    /**
     * App收益来源
     */
    private void toIncomeSource() {
        ToolsSkip.toActivity(context, WebIdentifyName.bill.getName());//收益来源
    }

    /**
     * 去登录
     */
    private void toLogin() {
        WannooLoginHelper.toLogin(this);
    }

    /**
     * 去收益明细
     */
    private void toIncome() {
        // Request code 1992 makes onActivityResult reload the summary when this screen reports
        // success.
        ToolsSkip.toActivityForResult(this, WebIdentifyName.trade.getName(), 1992);//收益明细
    }

    /**
     * 去我的提现
     */
    private void toIncomeWithdraw() {
        ToolsSkip.toActivityForResult(this, WebIdentifyName.withdraw.getName(), 1992);//我要提款
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否登录成功
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            // Login success is checked before the 1992 case; switching to the logged-in layout
            // loads data itself.
            changeLayoutVisible(true);
            return;
        }
        // Reloads after the income detail or withdraw screen, both started with 1992, reports
        // success.
        if (1992 == requestCode
                && SkipResult.isSuccess(resultCode)) {
            initData();
            return;
        }
    }
}
