/*
 * Binds each goods entry of an order-confirmation payload into a row with thumbnail, name, spec
 * and a price line, and hides the quantity view. The price prefix is the constructor's currency
 * when AppName.isHaitun() is true and BaseApplication.CURRENCY otherwise.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rrg.tools.ToolsNum;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoOrderConfirm;
import com.velnemex.mall.R;

import java.util.List;

public class Buy9580OrderConfirmAdapter extends BaseQuickAdapter<InfoOrderConfirm.GoodsBean, BaseViewHolder> {

    /**
     * Currency prefix from the caller, read only when AppName.isHaitun() is true.
     */
    private String mCurrency;

    public Buy9580OrderConfirmAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderConfirm.GoodsBean> data,String currency) {
        super(layoutResId, data);
        this.mCurrency = currency;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoOrderConfirm.GoodsBean item) {
        ImageView imageView = helper.getView(R.id.image_tb_image);
        ToolsImage.loader(mContext, item.getDbgd_tbimage(), imageView);

        String credit ;
        // The points amount comes from dbgd_credit when AppName.isJFmall() is true, else from
        // dbgd_jf_price.
        if (AppName.isJFmall()){
            credit = item.getDbgd_credit();
        }else {
            credit = item.getDbgd_jf_price();
        }

        // Null, empty, "0" and "0.00" count as no points, leaving the prefix plus price. Example:
        // credit 30 gives the prefix, the price as formatted by ToolsNum.toWan, then "+30积分".
        if (!TextUtils.isEmpty(credit) && !TextUtils.equals("0",credit) && !TextUtils.equals("0.00",credit)){
            // Under AppName.isTCYP() the extra amount is shown as a deducted voucher and is read
            // from dbgd_jf_price in either variant.
            if (AppName.isTCYP()) {
                helper.setText(R.id.text_price, (AppName.isHaitun() ? mCurrency :  BaseApplication.CURRENCY) + ToolsNum.toWan(item.getPrice()) + "  已抵用" +
                        item.getDbgd_jf_price() + "现金券");
            }else {
                helper.setText(R.id.text_price, (AppName.isHaitun() ? mCurrency :  BaseApplication.CURRENCY) + ToolsNum.toWan(item.getPrice()) + "+" +
                        credit + "积分");
            }
        }else {
            helper.setText(R.id.text_price, (AppName.isHaitun() ? mCurrency :  BaseApplication.CURRENCY) + ToolsNum.toWan(item.getPrice()));
        }
        helper.setText(R.id.text_name, item.getDbgd_name());
        helper.setText(R.id.text_sku, item.getSpec());
        helper.setVisible(R.id.text_num, false);
    }

}
