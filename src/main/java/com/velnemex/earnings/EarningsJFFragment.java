/*
 * Hosts one of two child earnings fragments and picks which one from the vpage value returned by
 * the riches endpoint. It requests that value on first init, on pull-to-refresh and in onStart
 * when the stored user id has changed. The success callback adds the chosen child the first time,
 * shows it after that and hides the other. Both children stay in the same container and are reused
 * across reloads.
 */
package com.velnemex.earnings;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.earnings.info.InfoEarnings4Index;

public class EarningsJFFragment extends BaseFragment {

    private String userPhoneId;

    @Override
    public void onStart() {
        super.onStart();
        // Only a change of stored user, such as a login or logout, triggers a new request here.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earning_jf;
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void init() {
        // Set before the first request so onStart does not load again for the same user.
        userPhoneId = ToolsUser.getUserPhoneId();

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner stops at once; the child switch happens later in the callback.
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
        initData();
    }

    private void initData() {


        // The transaction is created before the request and committed in the callback, which may
        // come after the state was saved.
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The last argument is false here, unlike the list fragment, which passes true for its
        // first page.
        ToolsHttp.post(getContext(), "https://api.mall.example/Api/template/riches", new HttpCallback<InfoEarnings4Index>() {
            @Override
            public void onSuccess(int code, String msg, InfoEarnings4Index index) {
                // vpage 1 selects the standard earnings fragment; any other value selects the
                // recharge fragment. Each is added once and reused after that; the other is hidden.
                if (index.getVpage() == 1) {
                    //普通模式
                    if (null == mEarnings4FragmentHT) {
                        mEarnings4FragmentHT = new Earnings4FragmentHT();
                        ft.add(R.id.fl_container, mEarnings4FragmentHT);
                    } else {
                        ft.show(mEarnings4FragmentHT);

                    }
                    if (null != mEarningsRechargeFragment) {
                        ft.hide(mEarningsRechargeFragment);
                    }
                } else {
                    //置换宝模式
                    if (null == mEarningsRechargeFragment) {
                        mEarningsRechargeFragment = new EarningsRechargeFragment();
                        ft.add(R.id.fl_container, mEarningsRechargeFragment);
                    } else {
                        ft.show(mEarningsRechargeFragment);

                    }
                    if (null != mEarnings4FragmentHT) {
                        ft.hide(mEarnings4FragmentHT);
                    }
                }
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onErrorNeedLogin(int code, String msg) {
                // Default login-required handling runs only when the user is logged out and no
                // child fragment exists yet; otherwise the children already shown stay on screen.
                L.e("DiyMine1Fragment_ear" + Tools.isLogin() + mEarnings4FragmentHT + mEarningsRechargeFragment);
                //没有数据存在

                if (!Tools.isLogin() && null == mEarnings4FragmentHT && null == mEarningsRechargeFragment) {
                    super.onErrorNeedLogin(code, msg);

                }
            }
        }, false);
    }

    /**
     * Kept after the first add so later responses show or hide the existing child instead of
     * adding a second copy.
     */
    private Earnings4FragmentHT mEarnings4FragmentHT;
    private EarningsRechargeFragment mEarningsRechargeFragment;
}
