/*
 * Binds search results into cells: thumbnail, name, a struck-through old price and a price line
 * that adds a points or voucher amount when one is set. Taps on R.id.rrg_add are registered as
 * child clicks. Callers who want rows to open goods details call the no-argument
 * setOnItemClickListener.
 */
package com.velnemex.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.R;

import java.util.List;

/**
 * Search-result cells. In convert, credit holds the points or voucher amount and price holds the
 * cash price.
 */
public class Buy9580SearchAdapter extends BaseQuickAdapter<InfoSearch, BaseViewHolder> {

    public Buy9580SearchAdapter(@LayoutRes int layoutResId, @Nullable List<InfoSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoSearch item) {
        String credit;
        String price;
        String dbgd_old_price;
        // AppName.isJFmall() reads dbgd_credit and price, otherwise dbgd_jf_price and dbgd_price;
        // the old price is read the same way in both.
        if (AppName.isJFmall()) {
            credit = item.getDbgd_credit();
            price = item.getPrice();
            dbgd_old_price = item.getDbgd_old_price();
        } else {
            credit = item.getDbgd_jf_price();
            price = item.getDbgd_price();
            dbgd_old_price = item.getDbgd_old_price();
        }
        //设置抵用现金券或积分显示
        if (!TextUtils.isEmpty(credit) && !TextUtils.equals("0",credit) && !TextUtils.equals("0.00",credit)) {
            if (AppName.isTCYP()) {
                helper.setText(R.id.buy9580_dbgd_price, "¥" + price + "已抵用" + credit + "现金券");
            }else {
                helper.setText(R.id.buy9580_dbgd_price, "¥" + price + "+" + credit + "积分");
            }
        }else {
            // Without an extra amount the price is shown bare, with no ¥ prefix.
            helper.setText(R.id.buy9580_dbgd_price, price);
        }
        helper.setText(R.id.buy9580_dbgd_name, item.getDbgd_name());
        TextView textView = helper.getView(R.id.buy9580_dbgd_old_price);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        textView.setText(dbgd_old_price);
        textView.getPaint().setAntiAlias(true);

        ImageView imageView = helper.getView(R.id.buy9580_dbgd_tb_image);
        ToolsImage.loader(mContext, item.getDbgd_tbimage(), imageView);

        // Taps on the add button go to the adapter's child-click listener, not the item-click
        // listener.
        helper.addOnClickListener(R.id.rrg_add);
    }

    /**
     * Opens goods details for the tapped entry, reading id and type from the adapter's current
     * data so appended items resolve correctly.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            InfoSearch info = (InfoSearch) adapter.getData().get(position);
            ToolsSkip.toGoodsDetails(view.getContext(), info.getDbgd_id(), info.getDbgd_type());
        }
    };

    /**
     * No-argument overload that installs the details listener above; the inherited one-argument
     * version still accepts any other listener.
     */
    public void setOnItemClickListener() {
        setOnItemClickListener(onItemClickListener);
    }

}
