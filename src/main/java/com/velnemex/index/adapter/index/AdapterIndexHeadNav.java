/*
 * Serves one page of head navigation buttons to an AdapterView. The whole button list is copied
 * in, and a zero-based page number selects a window of at most eight entries from it. Every
 * position-based method adds page times page size to reach the list entry. getView binds that
 * entry's text, circular icon and visibility into a recycled row. Clicks report the list-wide
 * index, so setListener must be called first, because onClick calls the listener without a null
 * check.
 */
package com.velnemex.index.adapter.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.index.IndexFragment;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexButton;

import java.util.ArrayList;
import java.util.List;

public class AdapterIndexHeadNav extends BaseAdapter {
    /**
     * Own copy of the caller's list. The constructor clears and refills it, so later changes to
     * the caller's list don't reach this adapter.
     */
    private List<InfoIndexButton> mDatas = new ArrayList<>();
    private IndexFragment context;
    private int mPageSize = 8; // 每页显示的最大的数量
    private int mIndex;

    private ITHeadNavListner mItHeadNavListner;

    public interface ITHeadNavListner {
        /**
         * 点击事件回调
         */
        public void itemClick(View view, int position);
    }

    public void setListener(ITHeadNavListner onItemClickListener) {
        mItHeadNavListner = onItemClickListener;
    }

    public AdapterIndexHeadNav(IndexFragment context, List<InfoIndexButton> datas,
                               int Index) { // Index 页面
        this.context = context;
        mDatas.clear();
        mDatas.addAll(datas);
        mIndex = Index;
    }

    @Override
    public int getCount() {
        // Returns a full page while more items lie beyond this page, otherwise the remainder. With
        // 19 items, pages 0 and 1 give 8 and page 2 gives 19 - 16 = 3. With exactly 16 items, page
        // 1 gives 16 - 8 = 8.
        return mDatas.size() > (mIndex + 1) * mPageSize ?
                mPageSize : mDatas.size() - mIndex * mPageSize;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + mIndex * mPageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context.getActivity())
                    .inflate(R.layout.wannoo_list_index3_head_item_haitun, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(
                    R.id.wannoo_list_index3_head_item_name);
            holder.img = (ImageView) convertView.findViewById(
                    R.id.wannoo_list_index3_head_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int pos = position + mIndex * mPageSize;
        // Only the exact string "1" shows the row; null or any other value hides it.
        if ("1".equals(mDatas.get(pos).getIs_show())) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
        }

        holder.tv.setText(mDatas.get(pos).getText());
        ToolsImage.loaderCircle(mDatas.get(pos).getIcon(), holder.img);

        final View finalConvertView = convertView;
        // Set again on every bind, because a recycled view may now show a different entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItHeadNavListner.itemClick(finalConvertView, pos);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView tv;
        public ImageView img;
    }
}
