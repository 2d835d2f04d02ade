/*
 * Shows one paged list of goods fetched from the GOODS_JLIST endpoint, filtered by the type given
 * at creation. init reads the type, requests page 1, then builds the XRecyclerView and attaches
 * the pull-to-refresh and load-more listener. Each response either replaces the list (refresh) or
 * is appended to it (load more). The whole list is then handed to the adapter again.
 */
package com.velnemex.index.jfhot;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.index.R;
import com.velnemex.index.adapter.indexjf.AdapterIndexHot;
import com.velnemex.index.info.InfoIndexGoodsHot;
import com.velnemex.index.port.PortIndex;

import java.util.ArrayList;

public class IndexAllHotFragment extends BaseFragment {

    /**
     * Accumulated items. A refresh replaces this reference with the response list, and later
     * load-more pages are appended to that same list.
     */
    private ArrayList<InfoIndexGoodsHot.GlistBean> mGlist = new ArrayList<>();
    private XRecyclerView mRecyclerView;
    private AdapterIndexHot mAdapterIndexHot;
    private int mType;
    /**
     * Tags passed through initData so the callback knows whether to replace or append the list.
     */
    private static int REFRESH = 1;
    private static int LOAD = 2;
    /**
     * Last requested page. It is reset to 1 on refresh and increased before each load-more
     * request, so the second load-more after a refresh asks for page 3.
     */
    int page = 1;
    public static IndexAllHotFragment newInstance(int type) {
        IndexAllHotFragment fragment = new IndexAllHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_all_hot;
    }

    @Override
    protected void init() {
        // Falls back to 0 when no type was stored, as when the fragment is built without
        // newInstance.
        mType = getArguments().getInt("type", 0);
        initData(REFRESH, 1);
        initView();
        setListener();
    }

    private void setListener() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(REFRESH, page);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                initData(LOAD, page);
            }
        });
    }

    private void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterIndexHot = new AdapterIndexHot(getContext());
        mRecyclerView.setAdapter(mAdapterIndexHot);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新动画图样
        mRecyclerView.setLoadingMoreProgressStyle(7);//设置上拉加载动画图样
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.getDefaultFootView().setLoadingHint("数据加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("数据加载完毕");
    }

    private void initData(final int dataType, int requestPage) {
        ToolsHttpMap map=new ToolsHttpMap();
        map.put("type",mType);
        map.put("page",requestPage);
        ToolsHttp.post(context, PortIndex.GOODS_JLIST, map, new HttpCallback<InfoIndexGoodsHot>() {
            @Override
            public void onSuccess(int code, String msg, InfoIndexGoodsHot result) {
                if (dataType==REFRESH){
                    mGlist= (ArrayList<InfoIndexGoodsHot.GlistBean>) result.getGlist();
                    mAdapterIndexHot.setData(mGlist);
                    mRecyclerView.refreshComplete();
                }else {
                    // A page with fewer than 11 items is treated as the last. For example, 8 items
                    // on page 3 sets no-more so the footer stops loading, while 11 or more lets
                    // loading continue.
                    if (result.getGlist().size() < 11) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                    mGlist.addAll(result.getGlist());
                    mAdapterIndexHot.setData(mGlist);
                }
            }
        });
    }
}
