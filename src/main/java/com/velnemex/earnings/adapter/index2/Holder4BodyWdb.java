/*
 * Renders one privilege category into a vertical LinearLayout row. setInfo empties the row, then
 * toAddView inflates the category layout with a title and one grid cell per detail entry. Tapping
 * the title sends the category link to the shared listener, and tapping a cell sends that detail
 * entry. Each cell's lock icon depends on the level the adapter writes into the category just
 * before binding.
 */
package com.velnemex.earnings.adapter.index2;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarnings3IndexType;
import com.velnemex.earnings.info.InfoEarnings3IndexTypeDetails;

/**
 * 正文的一个特权分类（itemView 是竖向 LinearLayout）
 */
class Holder4BodyWdb extends RecyclerView.ViewHolder {

    /**
     * Created once from the item view's context and reused for every bind.
     */
    final LayoutInflater inflater;
    private final OnEarningsIndex4ItemClickListener listener;

    Holder4BodyWdb(View itemView, OnEarningsIndex4ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        inflater = LayoutInflater.from(itemView.getContext());
    }

    void setInfo(InfoEarnings3IndexType type) {
        LinearLayout layout = (LinearLayout) itemView;
        // Rows are recycled, so the previous category's views are dropped before the new one is
        // added. Without this, categories would pile up in one row.
        layout.removeAllViews();
        toAddView(layout, type);
    }

    /**
     * 添加一个分类：标题（有链接时可点）和特权格子，用户等级 lid 大于 mlid 的格子显示锁
     */
    void toAddView(LinearLayout parent, InfoEarnings3IndexType type) {
        View view = inflater.inflate(R.layout.wannoo_list_earnings_index4_type, parent, false);
        TextView title = (TextView) view.findViewById(R.id.wannoo_list_earnings_index4_type_title);
        title.setText(type.getTitle());
        final String url = type.getLink_url();
        // A title with no link gets no listener. Because the view is inflated fresh on each bind,
        // no listener carries over from an earlier category.
        if (!TextUtils.isEmpty(url)) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, url);
                }
            });
        }

        ViewGroup grid = (ViewGroup) view.findViewById(R.id.wannoo_list_earnings_index4_type_grid);
        for (final InfoEarnings3IndexTypeDetails details : type.getDetails()) {
            View cell = inflater.inflate(R.layout.wannoo_list_earnings_index4_type_item, grid, false);
            ((TextView) cell.findViewById(R.id.wannoo_list_earnings_index4_type_item_title)).setText(details.getTitle());
            ToolsImage.loader(details.getIcon(), (ImageView) cell.findViewById(R.id.wannoo_list_earnings_index4_type_item_icon));
            cell.findViewById(R.id.wannoo_list_earnings_index4_type_item_lock)
                    .setVisibility(type.getLid() > details.getMlid() ? View.VISIBLE : View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is passed on even for a locked cell, so handling the lock is up to
                    // the listener.
                    listener.onItemDetailsClick(v, details);
                }
            });
            grid.addView(cell);
        }
        parent.addView(view);
    }
}
