/*
 * Shows a personal-centre list and its user header, in two chained requests. The item template
 * loads first, then the user's approval status. The header merges that status with the stored
 * login info, and the stored auth flags are saved again when any of them differs from the server.
 * The list reloads when the login changes while hidden or after a screen returns.
 */
package com.velnemex.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.mine.adapter.index.AdapterMineIndex;
import com.velnemex.mine.info.InfoMineApprove;
import com.velnemex.mine.info.InfoMineIndexNew;
import com.velnemex.mine.info.InfoMineIndexUser;

public class MineFragment extends BaseFragment {

    /**
     * Passed to both onPageStart and onPageEnd so the two Umeng calls match.
     */
    private final String pageName = "个人中心";

    /**
     * Lets the anonymous listeners below pass the fragment, where this would mean the listener.
     */
    private MineFragment thisFragment = this;

    private AdapterMineIndex mAdapter;

    /**
     * Null until init runs; getApproveInfo reads it from ToolsUser again on every call.
     */
    private String userPhoneId;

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
            return;
        }
        // TextUtils.equals treats two nulls as equal, so the first show after init with no user
        // does not reload.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine;
    }

    @Override
    protected void init() {
        userPhoneId = ToolsUser.getUserPhoneId();
        initView();
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, "https://api.shop.example/Api/template/user_index", new HttpCallback<InfoMineIndexNew>() {
            @Override
            public void onSuccess(int code, String message, InfoMineIndexNew data) {
                // The header refresh is chained here, so it only runs after a successful template
                // load.
                mAdapter.setItemData(data);
                getApproveInfo();
            }
        });
    }

    private void getApproveInfo() {
        userPhoneId = ToolsUser.getUserPhoneId();
        // With no logged-in user the header is cleared and no auth request is sent.
        if (TextUtils.isEmpty(userPhoneId)) {
            mAdapter.setDataUser(null);
            return;
        }

        ToolsHttp.post(context, "https://api.shop.example/Api/user/refresh_user", new HttpCallback<InfoMineApprove>() {
            @Override
            public void onErrorNeedLogin(int code, String message) {
                Tools.Logout();
                userPhoneId = "";
                mAdapter.setDataUser(null);
            }

            @Override
            public void onSuccess(int code, String message, InfoMineApprove data) {
                InfoMineIndexUser info = new InfoMineIndexUser();
                final boolean newStatus = data.isAuth_status();
                info.setState(newStatus);

                // Image, name and grade come from the stored login, not from this response; only
                // the auth flag comes from the server.
                InfoLogin loginInfo = ToolsUser.getLoginInfo();
                info.setImage(loginInfo.getPhone_headimgurl());
                info.setName(loginInfo.getPhone_nickname());
                info.setGrade(loginInfo.getPhone_level());

                InfoUserAuth userAuth = ToolsUser.getUserAuth();
                final boolean oldStatus = userAuth.isAuthStatus();
                // The stored auth flags are rewritten when the overall status or any of the cert,
                // face or image flags changed.
                if (newStatus != oldStatus || data.isCert_status() != userAuth.isAuthStatusCert()
                        || data.isFace_status() != userAuth.isAuthStatusFace()
                        || data.isImg_status() != userAuth.isAuthStatusImage()) {
                    // All four flags are written together and saved once, so a change to any
                    // single flag leaves the stored set matching the server.
                    userAuth.setAuthStatus(newStatus);
                    userAuth.setAuthStatusCert(data.isCert_status());
                    userAuth.setAuthStatusFace(data.isFace_status());
                    userAuth.setAuthStatusImage(data.isImg_status());
                    ToolsUser.saveUserAuth(userAuth);
                }

                mAdapter.setDataUser(info);
            }
        });
    }

    private void initView() {
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_mine_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Stops the spinner at once rather than when the responses arrive.
                mSwipe.setRefreshing(false);
            }
        });

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.wannoo_mine_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterMineIndex(new OnItemListener<String>() {
            @Override
            public void click(View v, int position, String link_url) {
                // Position -1 stands for the header; every other position carries a link to open.
                if (-1 == position) {
                    toUserDetails();
                } else {
                    ToolsSkip.toActivityByUrl(thisFragment, link_url);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void toUserDetails() {
        // An empty id means logged out, so the header opens login instead of the person page.
        if (TextUtils.isEmpty(userPhoneId)) {
            WannooLoginHelper.toLogin(thisFragment);
            return;
        }

        ToolsSkip.toActivityForResult(thisFragment, WebIdentifyName.person.getName(), SkipRequest.REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login success or a success result reloads the whole page. Any other return still
        // refreshes the header, so an auth change made on the opened screen shows up.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            initData();
        } else if (SkipResult.isSuccess(resultCode)) {
            initData();
        } else {
            getApproveInfo();
        }
    }

}
