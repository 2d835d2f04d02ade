/*
 * Renders each search-result goods row: price text, name and thumbnail. The price layout is chosen
 * by app-wide flags from AppName. The JFmall branch shows a list price line plus an HTML-styled
 * price with optional credit. Every other branch hides that line and shows a red price, with
 * points or a voucher amount added when the item carries a non-zero points price.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rrg.tools.ToolsNum;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.R;

import java.util.List;

public class RrgAdapterGoodsMores extends BaseQuickAdapter<InfoSearch, BaseViewHolder> {

    public RrgAdapterGoodsMores(int layoutResId, @Nullable List<InfoSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoSearch item) {

        TextView price = helper.getView(R.id.rrg_dbgd_price);
        TextView priceM = helper.getView(R.id.rrg_price_m);
        if (AppName.isLuqijiu()) {
            price.setText(BaseApplication.CURRENCY + item.getDbgd_price());
        }

        // For JFmall the list-price line is shown; every other branch sets it to GONE, so a
        // recycled row never keeps a stale line.
        if (AppName.isJFmall()) {
            priceM.setVisibility(View.VISIBLE);

            priceM.setText("门市价:" + item.getDbgd_price() + "元");

            // Only an empty value or the exact strings "0" and "0.00" count as no credit; for
            // example, "0.0" goes to the getHtmlColorText path.
            if (TextUtils.isEmpty(item.getDbgd_credit()) || TextUtils.equals("0", item.getDbgd_credit()) || TextUtils.equals("0.00", item.getDbgd_credit())) {
                // Styling here comes from HTML font tags, so this branch does not set the text
                // colour that the other branch sets.
                price.setText(Html.fromHtml("<font color='#FF3939'>" + "<big>" + item.getPrice() + "</big>" + "</font>"
                        + "<font color='#999999'>" + "<small>元</small>" + "</font>"));
            } else {
                price.setText(Html.fromHtml(BaseApplication.getHtmlColorText(item.getPrice(),item.getDbgd_credit())));
            }
        } else {
            price.setTextColor(mContext.getResources().getColor(R.color.wannoo_red));
            priceM.setVisibility(View.GONE);
            L.e("GOODS_MORE" + item.getCurrency());
            // Uses the same zero test as the credit check above. With price "12" and points "50",
            // a non-TCYP, non-Haitun row reads CURRENCY, then ToolsNum.formattingWan("12"), then
            // "+50积分".
            if (!TextUtils.isEmpty(item.getDbgd_jf_price()) && !TextUtils.equals("0", item.getDbgd_jf_price()) && !TextUtils.equals("0.00", item.getDbgd_jf_price())) {
                // TCYP puts the points amount on a second line as a voucher deduction instead of
                // appending it with "+".
                if (AppName.isTCYP()){
                    price.setText(BaseApplication.CURRENCY + ToolsNum.formattingWan(item.getDbgd_price()) + "\n已抵用" + item.getDbgd_jf_price() + "现金券");
                }else {
                    // Haitun takes the currency prefix from the item itself; the other apps use
                    // the global BaseApplication.CURRENCY.
                    price.setText((AppName.isHaitun()?item.getCurrency():BaseApplication.CURRENCY) + ToolsNum.formattingWan(item.getDbgd_price()) + "+" + item.getDbgd_jf_price() + "积分");
                }
            } else {
                price.setText((AppName.isHaitun()?item.getCurrency():BaseApplication.CURRENCY) + ToolsNum.formattingWan(item.getDbgd_price()));
            }
        }

        // Name and thumbnail are set for every row, whichever price branch ran above.
        helper.setText(R.id.rrg_dbgd_name, item.getDbgd_name());

        ImageView image = helper.getView(R.id.rrg_dbgd_tbimage);
        ToolsImage.loader(item.getDbgd_tbimage(), image);
    }
}
