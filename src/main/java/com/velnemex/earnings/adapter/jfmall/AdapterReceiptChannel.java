/*
 * Lists payment receipt channels, one row each, showing the channel's name, remark and a state
 * label. setData copies the given list, and each bind maps the channel's numeric state to a label.
 * Row taps are reported to ITListener by position, so the listener reads the channel itself.
 */
package com.velnemex.earnings.adapter.jfmall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.earnings.R;
import com.velnemex.earnings.info.jfmall.InfoChannel;

import java.util.ArrayList;
import java.util.List;

public class AdapterReceiptChannel extends RecyclerView.Adapter<AdapterReceiptChannel.ViewHolder> {

    private Context mContext;
    private List<InfoChannel.ChannelListBean> mChannelListBeanList = new ArrayList<>();
    private AdapterReceiptChannel.ITListener mListener;

    public AdapterReceiptChannel(Context context) {
        mContext = context;
    }

    /**
     * Clears and copies, so later changes to the caller's list do not show until setData is called
     * again. A null list makes addAll throw.
     */
    public void setData(List<InfoChannel.ChannelListBean> info) {
        mChannelListBeanList.clear();
        mChannelListBeanList.addAll(info);
        notifyDataSetChanged();
    }

    public void setListener(AdapterReceiptChannel.ITListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.receipt_channel_item, (ViewGroup) parent.getParent(), false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        InfoChannel.ChannelListBean channelListBean = mChannelListBeanList.get(position);
        // State 1 means selected, 0 means not chosen and -1 means not opened. Any other value sets
        // no text, so a reused holder keeps the label from its previous channel.
        if (channelListBean.getState() == 1) {
            holder.mTvOpenState.setText("选中");
        } else if (channelListBean.getState() == 0) {
            holder.mTvOpenState.setText("未选择");
        } else if (channelListBean.getState() == -1) {
            holder.mTvOpenState.setText("未开通");
        }
        holder.mTvOpenSubTitle.setText(channelListBean.getRemark());
        holder.mTvOpenTitle.setText(channelListBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound. mListener is not
                // null-checked.
                mListener.itemListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mChannelListBeanList.size();
    }

    /**
     * Receives the tapped row's index into the list last passed to setData.
     */
    public interface ITListener {
        void itemListener(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvOpenTitle;
        private final TextView mTvOpenSubTitle;
        private final TextView mTvOpenState;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvOpenTitle = itemView.findViewById(R.id.tv_open_title);
            mTvOpenSubTitle = itemView.findViewById(R.id.tv_open_subtitle);
            mTvOpenState = itemView.findViewById(R.id.tv_open_state);
        }
    }
}
