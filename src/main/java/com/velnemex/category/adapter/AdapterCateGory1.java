/*
 * Left-hand first-level category list that marks one row as selected. setView moves the mark and
 * redraws every row.
 */
package com.velnemex.category.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.category.R;
import com.velnemex.category.info.CateGoryInfo;

import java.util.List;

/**
 * 左侧一级分类，选中的一项高亮
 */
public class AdapterCateGory1 extends BaseQuickAdapter<CateGoryInfo, BaseViewHolder> {

    /**
     * Position of the highlighted row. It is 0 by default, so the first row starts highlighted.
     */
    private int selected = 0;

    public AdapterCateGory1(@LayoutRes int layoutResId, @Nullable List<CateGoryInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateGoryInfo item) {
        TextView name = helper.getView(R.id.cate_name1);
        name.setText(item.getName());
        // indexOf finds the row's position by identity, since CateGoryInfo does not override
        // equals. The TextView's selected state drives the highlight.
        name.setSelected(getData().indexOf(item) == selected);
    }

    /**
     * 高亮第 position 项
     */
    public void setView(int position) {
        selected = position;
        notifyDataSetChanged();
    }
}
