/*
 * Binds order-detail goods into rows showing thumbnail, price, name, quantity, SKU text and a
 * status field. Each row opens that item's goods details using goods_id alone.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.info.InfoOrderInfo;
import com.velnemex.mall.R;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<InfoOrderInfo.GoodsBean, BaseViewHolder> {

    public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderInfo.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoOrderInfo.GoodsBean item) {

        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows; item is final so the anonymous class can read it.
        helper.getView(R.id.order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolsSkip.toGoodsDetails(view.getContext(), item.getGoods_id());
            }
        });

        ImageView imageView = helper.getView(R.id.image_tb_image);
        ToolsImage.loader(mContext, item.getGoods_img(), imageView);
        helper.setText(R.id.text_price, item.getGoods_price());
        helper.setText(R.id.text_name, item.getGoods_name());
        helper.setText(R.id.text_num, item.getGoods_num());
        helper.setText(R.id.text_sku, item.getSku_text());
        helper.setText(R.id.text_status, item.getGoods_price());

    }

}
