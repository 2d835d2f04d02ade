/*
 * Recharge form. init binds the views and button, then initData fetches the channels and fills a
 * single-choice list with each name and remark, checking the first. toRecharge reads the amount
 * and the checked row, maps the row to mList by position, and posts money and channel_id to create
 * an order. On success it clears the amount and shows the order number.
 */
package com.velnemex.earnings;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.earnings.info.jfmall.InfoChannel;
import com.velnemex.earnings.port.PortEarnings;

import java.util.ArrayList;
import java.util.List;

/**
 * 置换宝模式：选择充值渠道，输入金额，提交充值订单
 */
public class EarningsRechargeFragment extends BaseFragment {

    private EditText mMoney;
    private ListView mChannels;
    /**
     * Starts empty and is replaced by the server list. List rows and entries share one index,
     * which toRecharge relies on.
     */
    private List<InfoChannel.ChannelListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_earnings_recharge;
    }

    @Override
    protected void init() {
        mMoney = (EditText) findViewById(R.id.wannoo_earnings_recharge_money);
        mChannels = (ListView) findViewById(R.id.wannoo_earnings_recharge_channels);
        findViewById(R.id.wannoo_earnings_recharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRecharge();
            }
        });
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, PortEarnings.CHANNEL, new HttpCallback<InfoChannel>() {
            @Override
            public void onSuccess(int code, String msg, InfoChannel info) {
                // The response must carry a channel list, because it is iterated at once.
                mList = info.getChannel_list();
                List<String> names = new ArrayList<>();
                for (InfoChannel.ChannelListBean bean : mList) {
                    // Each row shows the name and remark separated by two spaces.
                    names.add(bean.getName() + "  " + bean.getRemark());
                }
                mChannels.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
                // Pre-checks the first channel, so a user who only types an amount can submit
                // straight away.
                mChannels.setItemChecked(0, true);
            }
        }, false);
    }

    private void toRecharge() {
        String money = ToolsText.getEditString(mMoney, "请输入充值金额");
        int position = mChannels.getCheckedItemPosition();
        // getCheckedItemPosition is negative when no row is checked, for example before the
        // channels arrive. An empty amount also stops here.
        if (money.isEmpty() || position < 0) {
            return;
        }
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("money", money);
        // The checked row's index picks the channel whose id is sent, for example row 1 sends
        // mList.get(1).getId().
        map.put("channel_id", mList.get(position).getId());
        ToolsHttp.post(context, PortEarnings.RECHARGE_ORDER, map, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String orderSn) {
                // Clearing the amount keeps the same order from being resubmitted by a second tap
                // unchanged.
                mMoney.setText("");
                ToolsToast.showToast("充值订单已提交：" + orderSn);
            }
        });
    }
}
