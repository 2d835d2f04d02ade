/*
 * Shows hot recommended goods as RecyclerView cells. Each cell shows an image, a name, a combined
 * price-plus-credit line and a crossed-out retail price. setData replaces the whole list, and
 * tapping a cell opens the goods details for that entry through ToolsSkip.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexGoodsHot;

import java.util.ArrayList;

/**
 * 热门推荐 adapter
 */
public class AdapterIndexHot extends RecyclerView.Adapter<AdapterIndexHot.ViewHolder> {

    private Context mContext;
    private ArrayList<InfoIndexGoodsHot.GlistBean> mListHot = new ArrayList<>();

    public AdapterIndexHot(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list instead of appending, then rebinds every cell.
     */
    public void setData(ArrayList<InfoIndexGoodsHot.GlistBean> li) {
        mListHot.clear();
        mListHot.addAll(li);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The entry is captured so that a later click opens the item bound to this cell, not
        // whatever is at that index when the tap happens.
        final InfoIndexGoodsHot.GlistBean glistBean = mListHot.get(i);
        ToolsImage.loader(mContext,mListHot.get(i).getDbgd_tbimage(), viewHolder.mImgHot);
        viewHolder.mTvTitle.setText(mListHot.get(i).getDbgd_name());
        // Price and credit are joined with "+" and the suffix 元: a price of 10 and a credit of 200
        // show as "10+200元".
        viewHolder.mTvJfPrice.setText(glistBean.getPrice() + "+" + glistBean.getCredit() + "元");
        viewHolder.mTvOldPrice.setText("零售价:" + glistBean.getDbgd_price());
        // Strike-through is added to the paint's own flags, keeping anti-aliasing, and is applied
        // on every bind so recycled cells keep it.
        viewHolder.mTvOldPrice.getPaint().setFlags(viewHolder.mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Details are opened with the entry's getDbgd_id and the adapter's own context.
                ToolsSkip.toGoodsDetails(mContext, glistBean.getDbgd_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListHot.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgHot;
        private final TextView mTvTitle;
        private final TextView mTvJfPrice;
        private final TextView mTvOldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgHot = itemView.findViewById(R.id.img_hot);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvJfPrice = itemView.findViewById(R.id.tv_jf_price);
            mTvOldPrice = itemView.findViewById(R.id.tv_old_price);
        }
    }
}
