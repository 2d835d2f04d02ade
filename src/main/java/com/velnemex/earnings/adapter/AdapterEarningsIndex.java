/*
 * Earnings home list in one RecyclerView. Position 0 is a head with the money and total, followed
 * by each link and then each recommendation, all read from the single InfoEarnings set by setData.
 * Positions map to data by subtracting 1 for the head. Since links come first, an index below the
 * link count is a link, and any other index minus that count points into the recommend list.
 * Clicks go back out through OnEarningsClickListener.
 */
package com.velnemex.earnings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarnings;
import com.velnemex.earnings.info.InfoEarningsIndexRecommend;

/**
 * 收益首页：头部（金额、提现），链接，推荐
 */
public class AdapterEarningsIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the three kinds of click: a link URL, a head view, and a recommendation with its
     * index in the recommend list.
     */
    public interface OnEarningsClickListener {
        void onWebClick(View itemView, String url);

        /**
         * 头部的金额（wannoo_earnings_money_text）与提现（wannoo_earnings_btn_deposit）
         */
        void onViewClick(View itemView);

        void onRecommendClick(View itemView, int position, InfoEarningsIndexRecommend info);
    }

    /**
     * View types: only position 0 is HEAD, and every other row is ITEM.
     */
    private static final int HEAD = 0;
    private static final int ITEM = 1;

    private final OnEarningsClickListener mListener;
    /**
     * Set only through setData and null until then, which keeps the list empty.
     */
    private InfoEarnings mInfo;

    public AdapterEarningsIndex(OnEarningsClickListener listener) {
        mListener = listener;
    }

    /**
     * Full refresh, because the head, the links and the recommendations can all change together.
     */
    public void setData(InfoEarnings info) {
        mInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null info shows nothing. Otherwise, for example, 2 links and 3 recommendations give 1 +
        // 2 + 3 = 6 rows. Both lists must be non-null.
        return null == mInfo ? 0 : 1 + mInfo.getLinks().size() + mInfo.getRecommend().size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0 == position ? HEAD : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (HEAD == viewType) {
            return new HolderHead(inflater.inflate(R.layout.wannoo_list_earnings_index_head, parent, false));
        }
        return new HolderItem(inflater.inflate(R.layout.wannoo_list_earnings_index_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The head gets the money and total text. Other rows get index position - 1, so position 3
        // with 2 links is index 2, the first recommendation.
        if (HEAD == getItemViewType(position)) {
            ((HolderHead) holder).money.setText(mInfo.getMoney());
            ((HolderHead) holder).total.setText("累计收益：" + mInfo.getTotal());
        } else {
            ((HolderItem) holder).setInfo(position - 1);
        }
    }

    private class HolderHead extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView money;
        private final TextView total;

        HolderHead(View itemView) {
            super(itemView);
            money = (TextView) itemView.findViewById(R.id.wannoo_earnings_money_text);
            total = (TextView) itemView.findViewById(R.id.wannoo_earnings_total_text);
            // The money text and the deposit button both report to onViewClick with the tapped
            // view, so the listener tells them apart by view id.
            money.setOnClickListener(this);
            itemView.findViewById(R.id.wannoo_earnings_btn_deposit).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onViewClick(v);
        }
    }

    /**
     * 链接在前（无图），推荐在后
     */
    private class HolderItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final TextView title;
        /**
         * Index into links followed by recommendations. It is stored at bind time, so a click
         * reads the same entry that was drawn.
         */
        private int index;

        HolderItem(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.wannoo_list_earnings_index_item_image);
            title = (TextView) itemView.findViewById(R.id.wannoo_list_earnings_index_item_title);
            itemView.setOnClickListener(this);
        }

        void setInfo(int index) {
            this.index = index;
            // Links come first, so their count is the boundary between the two lists.
            int links = mInfo.getLinks().size();
            if (index < links) {
                // Links have no image, so the image is hidden. The recommend branch shows it again
                // because holders are reused.
                image.setVisibility(View.GONE);
                title.setText(mInfo.getLinks().get(index).getTitle());
            } else {
                // For example, with 2 links, index 2 is recommendation 0.
                InfoEarningsIndexRecommend info = mInfo.getRecommend().get(index - links);
                image.setVisibility(View.VISIBLE);
                ToolsImage.loader(info.getImage(), image);
                title.setText(info.getTitle());
            }
        }

        @Override
        public void onClick(View v) {
            // Recomputed from the current mInfo at click time, using the same split as setInfo.
            int links = mInfo.getLinks().size();
            if (index < links) {
                mListener.onWebClick(v, mInfo.getLinks().get(index).getUrl());
            } else {
                // Passes the index within the recommend list, not the adapter position, for
                // example 0 for adapter position 3 with 2 links.
                mListener.onRecommendClick(v, index - links, mInfo.getRecommend().get(index - links));
            }
        }
    }
}
