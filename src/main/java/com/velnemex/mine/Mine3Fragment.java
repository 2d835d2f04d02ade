/*
 * Shows a personal-centre grid built from one server response and keeps it in step with the
 * logged-in user. Load happens in init. The page reloads when the stored phone id differs from the
 * cached one on show, start or return from another screen. The header tap leads to login or the
 * person page. Other buttons open their link only if the user's level value passes the button's
 * limit.
 */
package com.velnemex.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.app.AppName;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.mine.adapter.index2.AdapterMineIndex3;
import com.velnemex.mine.adapter.index2.EnumMineIndex2ItemMode;
import com.velnemex.mine.adapter.index2.OnMineIndex2ItemClickListener;
import com.velnemex.mine.info.InfoMineIndex2;
import com.velnemex.mine.info.InfoMineIndex2Btn;

public class Mine3Fragment extends BaseFragment {

    /**
     * Passed to both onPageStart and onPageEnd so the two Umeng calls match.
     */
    private final String pageName = "个人中心";

    /**
     * Lets the anonymous listeners below pass the fragment, where this would mean the listener.
     */
    private Mine3Fragment thisFragment = this;

    private AdapterMineIndex3 mAdapter;

    /**
     * Cached id of the logged-in user. Empty means logged out, and comparing it with ToolsUser
     * decides whether a reload is needed.
     */
    private String userPhoneId = "";

    /**
     * Level value from the last response, 0 when no data came back; compared against each button's
     * mlid.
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
            return;
        }
        // Reload only when the login changed while hidden, for example after logging out
        // elsewhere; re-showing with the same user costs no request.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine3;
    }

    @Override
    protected void init() {
        userPhoneId = ToolsUser.getUserPhoneId();
        L.e("onStart_init"+userPhoneId);
        // initView must run before initData, because the response callback writes into mAdapter.
        initView();
        initData();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        }
    }

    private void initData() {
        String url;
        // Haitun reads a different page definition; both URLs use the same response type.
        if (AppName.isHaitun()) {
            url = "https://api.shop.example/Api/specialView/ucnthtyg";
        } else {
            url = "https://api.shop.example/Api/specialView/uctcom";
        }

        ToolsHttp.post(context, url, new HttpCallback<InfoMineIndex2>() {
            @Override
            public void onSuccess(int code, String message, InfoMineIndex2 data) {
                // Clearing the id when data is null also skips the nickname check below, which
                // would otherwise dereference data.
                if (data == null) {
                    userPhoneId = "";
                }

                if (!TextUtils.isEmpty(userPhoneId)) {
                    // The server reports "未登录" as the nickname for a session it treats as logged
                    // out; the id is then cleared, so the header leads to login.
                    if (TextUtils.equals("未登录", data.getTop().getNickname())) {
                        userPhoneId = "";
                    }
                }
                // With no data the level becomes 0, so the lid > mlid check only blocks when a
                // button's mlid is negative.
                userLid = data == null ? 0 : data.getLid();

                mAdapter.setData(data);
            }
        });
    }

    private void initView() {
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_mine_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Stops the spinner at once rather than when the response arrives.
                mSwipe.setRefreshing(false);
            }
        });

        mAdapter = new AdapterMineIndex3(new OnMineIndex2ItemClickListener() {
            @Override
            public void onItemClick(View tvTitle, EnumMineIndex2ItemMode mode, InfoMineIndex2Btn btn) {
                if (mode == EnumMineIndex2ItemMode.USER) {
                    toUserDetails();

                } else if (btn != null) {
                    // A button is blocked only when the user's lid is greater than its mlid. For
                    // example, lid 3 with mlid 2 shows errMsg, while lid 2 with mlid 2 opens the
                    // link.
                    if (userLid > btn.getMlid()) {
                        ToolsDialog.showHintDialogCancelableTrue(context, btn.getErrMsg(), null);
                        return;
                    }
                    L.e("url" + btn.getLink_url());
                    ToolsSkip.toActivityByUrl(thisFragment, btn.getLink_url());
                }
            }
        });

        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grid items take one of the two columns; every other item spans the full width.
                return mAdapter.isGrid(position) ? 1 : manager.getSpanCount();
            }
        });

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.wannoo_mine_recycler);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }

    private void toUserDetails() {
        // An empty id means logged out, so the header opens login instead of the person page.
        if (TextUtils.isEmpty(userPhoneId)) {
            WannooLoginHelper.toLogin(thisFragment);
            return;
        }

        // This request code is what onActivityResult receives back; returning with success there
        // triggers a reload.
        ToolsSkip.toActivityForResult(thisFragment, WebIdentifyName.person.getName(), SkipRequest.REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A changed login always reloads; otherwise only a success result does, and any other
        // return leaves the page as is.
        if (!TextUtils.equals(userPhoneId, ToolsUser.getUserPhoneId())) {
            userPhoneId = ToolsUser.getUserPhoneId();
            initData();
        } else if (SkipResult.isSuccess(resultCode)) {
            initData();
        }
    }

}
