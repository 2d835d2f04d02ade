/*
 * Binds order goods into rows with thumbnail, name, quantity, SKU and a price line that appends
 * the jf_price amount as points, or as a deducted voucher under AppName.isTCYP(). The price is
 * shown as given, with no currency sign added.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoOrderGoods;
import com.velnemex.mall.R;

import java.util.List;

public class GoodsArrayAdapter extends BaseQuickAdapter<InfoOrderGoods, BaseViewHolder> {

    public GoodsArrayAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoOrderGoods item) {
        ImageView imageView = helper.getView(R.id.image_tb_image);
        ToolsImage.loader(mContext, item.getGoods_tbimage(), imageView);

        //设置抵用现金券或积分显示
        if (!TextUtils.isEmpty(item.getJf_price()) && !TextUtils.equals("0",item.getJf_price()) && !TextUtils.equals("0.00",item.getJf_price())){
            if (AppName.isTCYP()) {
                helper.setText(R.id.text_price, item.getGoods_price() + "已抵用" +
                        item.getJf_price() + "现金券");
            }else {
                helper.setText(R.id.text_price, item.getGoods_price() + "+" +
                        item.getJf_price() + "积分");
            }
        }else {
            helper.setText(R.id.text_price, item.getGoods_price());
        }

        helper.setText(R.id.text_name, item.getGoods_name());
        helper.setText(R.id.text_num, item.getGoods_num());
        helper.setText(R.id.text_sku, item.getSku_text());
        helper.setText(R.id.text_status, item.getGoods_price());
    }

}
