/*
 * A RecyclerView holder for a single product item in the footer list. The whole item is clickable
 * and reports its current layout position to the listener. setInfo sets a left margin based on
 * whether the position is odd or even, loads the image and name, and then, if the caller allows
 * prices, formats the price by the same build rules as the body cells but from InfoIndexFoot
 * fields. Nothing here is wrapped in a try block, so a null field of info reaches the formatting
 * code as it is.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexFoot;

class HolderIndexFoot extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView name;
    private final TextView money;
    private final TextView money_m;
    /**
     * This listener receives onFootClick, carrying no flag, unlike the body holders.
     */
    private final OnIndexHolderClickListener mListener;


    HolderIndexFoot(final View itemView, OnIndexHolderClickListener listener) {
        super(itemView);
        mListener = listener;

        image = (ImageView) itemView.findViewById(R.id.wannoo_list_index_foot_image);
        name = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_name);
        money = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_money);
        money_m = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_money_m);

        // The listener is attached to the whole item view, and the position is read at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("getFootInfo2" + getLayoutPosition());
                mListener.onFootClick(itemView.getContext(), getLayoutPosition());
            }
        });
    }

    public void setInfo(boolean isShowPrice, InfoIndexFoot info) {

        // Items at odd layout positions get a 1 px left margin, which acts as a divider between
        // the two columns. Even positions reset it, so a recycled holder does not keep it.
        if (ToolsText.isOdd(getLayoutPosition())) {

            // After leftMargin is changed, the params are assigned back with setLayoutParams.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            lp.leftMargin = 1;
            itemView.setLayoutParams(lp);
        } else {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).leftMargin = 0;
        }

        Context context = itemView.getContext();

        // The image and name are written on every bind, whatever isShowPrice is.
        ToolsImage.loader(context, info.getGoods_tbimage(), image);
        name.setText(info.getGoods_name());

        if (isShowPrice) {
            String goodsprice;
            if (AppName.isJFmall()) {
                goodsprice = info.getPrice();
            } else {
                goodsprice = info.getGoods_price();
            }
            money.setVisibility(View.VISIBLE);
            // JFmall shows getPrice in grey, with getGoods_price labelled "门市价:" as the market
            // value in money_m.
            if(AppName.isJFmall()) {
                money.setTextColor(context.getResources().getColor(R.color.grey_99));
                money_m.setVisibility(View.VISIBLE);
                money_m.setText("门市价:" + info.getGoods_price() + "元");
                // A non-zero credit renders the HTML from getHtmlColorText. Otherwise the price is
                // followed by "元".
                if (info.getCredit() != 0) {
                        String s = BaseApplication.getHtmlColorText(goodsprice, info.getCredit()+"");
                        Spanned span = Html.fromHtml(s);
                        money.setText(span);
                } else {
                    money.setText(goodsprice + "元");
                }
            } else{
                // Outside JFmall, money_m is always hidden and the price is red.
                money_m.setVisibility(View.GONE);

                money.setTextColor(context.getResources().getColor(R.color.wannoo_red));
                // The deduction rule matches the body cells but reads getGoods_jf_price. For
                // example, price "50" and jf "5" give "¥50+5积分", or "¥50\n已抵用5现金券" under TCYP.
                if (!TextUtils.isEmpty(info.getGoods_jf_price()) && !TextUtils.equals("0", info.getGoods_jf_price()) && !TextUtils.equals("0.00", info.getGoods_jf_price())) {
                    //有积分抵用时的价格显示
                    if (AppName.isTCYP()) {
                        money.setText((AppName.isTibei() ? "HK$" : AppName.isHaitun() ? info.getCurrency() : "¥") + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsprice) : goodsprice) + "\n已抵用" + info.getGoods_jf_price() + "现金券");
                    } else {
                        money.setText((AppName.isTibei() ? "HK$" : AppName.isHaitun() ? info.getCurrency() : "¥") + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsprice) : goodsprice) + "+" + info.getGoods_jf_price() + "积分");
                    }
                } else {
                    money.setText((AppName.isTibei() ? "HK$" : AppName.isHaitun() ? info.getCurrency() : "¥") + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsprice) : goodsprice));
                }
            }

        } else {
            // The text is cleared and the view made GONE, so a recycled holder shows no old price.
            // money_m is not changed in this branch.
            money.setText("");
            money.setVisibility(View.GONE);
        }
    }
}
