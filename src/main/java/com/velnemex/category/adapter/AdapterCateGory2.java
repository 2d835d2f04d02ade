/*
 * Binds each second-level ListBean to a row: its name goes into the text, and its image URL is
 * loaded into the icon through ToolsImage.
 */
package com.velnemex.category.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.category.R;
import com.velnemex.category.info.CateGoryInfo;

import java.util.List;

/**
 * 右侧二级分类：图标和名称
 */
public class AdapterCateGory2 extends BaseQuickAdapter<CateGoryInfo.ListBean, BaseViewHolder> {

    public AdapterCateGory2(@LayoutRes int layoutResId, @Nullable List<CateGoryInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateGoryInfo.ListBean item) {
        helper.setText(R.id.cate_name2, item.getName());
        ImageView image = helper.getView(R.id.cate_image2);
        // mContext is the context that BaseQuickAdapter holds for this adapter.
        ToolsImage.loader(mContext, item.getImage(), image);
    }
}
