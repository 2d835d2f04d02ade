/*
 * Shows a paged, pull-to-refresh list of channels, loaded by posting a page number to the
 * channel-list endpoint. A refresh replaces the list with page 1. A load-more request fetches the
 * next page, appends it and switches on the footer's no-more state when the page is short. Tapping
 * an item puts that channel into the result under "wannooData" with result code 111 and finishes,
 * which is how BossCardActivity receives the choice.
 */
package com.velnemex.earnings.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.earnings.R;
import com.velnemex.earnings.adapter.jfmall.AdapterReceiptChannel;
import com.velnemex.earnings.info.jfmall.InfoChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银通道
 */
public class ReceiptchannelActivity extends BaseActivity {

    /**
     * Counts the pages already requested. A refresh resets it to 1, and each load-more raises it
     * before sending the request.
     */
    private int page = 1;
    private XRecyclerView mXrecyclerview;
    /**
     * The same list object is kept and changed in place. It is handed to the adapter after every
     * successful load, so item positions index into it.
     */
    private List<InfoChannel.ChannelListBean> mChannelListBeanList = new ArrayList<>();
    private AdapterReceiptChannel mAdapterReceiptChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiptchannel);
        setTitleText("收银通道");
        initView();
        // The first load uses REFRESH, so it clears the list and ends the refresh state, just like
        // a pull-down.
        initData(1, "REFRESH");
        setListener();
    }

    private void setListener() {
        mXrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(1, "REFRESH");
            }

            @Override
            public void onLoadMore() {
                // After the first page, the first load-more asks for page 2, the next for page 3,
                // and so on.
                page += 1;
                //加载更多
                initData(page, "LOAD");
            }
        });
        mAdapterReceiptChannel.setListener(new AdapterReceiptChannel.ITListener() {
            @Override
            public void itemListener(int pos) {
                // pos is taken as an index into mChannelListBeanList. This works because the
                // adapter is always given this same list.
                InfoChannel.ChannelListBean channeListBean = mChannelListBeanList.get(pos);
                Intent intent = new Intent();
                intent.putExtra("wannooData", channeListBean);
                // BossCardActivity matches its own request code 111, not this result code.
                setResult(111, intent);
                finish();
            }
        });
    }

    /**
     * pages is the page sent to the server. type chooses between replacing the list ("REFRESH")
     * and appending to it (any other value).
     */
    private void initData(int pages, final String type) {
        ToolsHttpMap tools = new ToolsHttpMap();
        tools.put("page", pages);

        ToolsHttp.post(this, "http://api.example/Api/channel/jhchn_list", tools, new HttpCallback<InfoChannel>() {
            @Override
            public void onSuccess(int code, String msg, InfoChannel info) {
                if (TextUtils.equals("REFRESH", type)) {
                    mChannelListBeanList.clear();
                    mChannelListBeanList.addAll(info.getChannel_list());
                    mXrecyclerview.refreshComplete();   // 清除动画及回调
                } else {
                    // A page with fewer than 11 items is treated as the last one. For example, 7
                    // items turns on the "no more" footer, while 11 items ends this load and allows
                    // another.
                    if (info.getChannel_list().size() < 11) {    //数据加载完毕
                        mXrecyclerview.setNoMore(true);
                    } else {
                        mXrecyclerview.loadMoreComplete();
                    }
                    mChannelListBeanList.addAll(info.getChannel_list());
                }
                // The adapter gets the whole accumulated list after each load, not just the new
                // page.
                mAdapterReceiptChannel.setData(mChannelListBeanList);
            }
        });
    }

    private void initView() {
        mXrecyclerview = (XRecyclerView) findViewById(R.id.xrecyclerview);
        mXrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapterReceiptChannel = new AdapterReceiptChannel(this);
        mXrecyclerview.setAdapter(mAdapterReceiptChannel);       // 设置适配器
        mXrecyclerview.setRefreshProgressStyle(22);
        mXrecyclerview.setLoadingMoreProgressStyle(7);
        mXrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        // Sets the footer texts shown while more data loads and once the no-more state is reached.
        mXrecyclerview.getDefaultFootView().setLoadingHint("数据加载中...");
        mXrecyclerview.getDefaultFootView().setNoMoreHint("数据加载完毕");
    }
}
