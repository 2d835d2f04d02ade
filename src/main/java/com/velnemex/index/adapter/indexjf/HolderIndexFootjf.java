/*
 * Binds one recommended-goods cell in a two-column grid: image, name and a price line whose format
 * depends on the app variant reported by AppName. A click on the whole cell sends its current
 * layout position to the shared OnIndexJfHolderClickListener. setInfo resets margin, visibility
 * and colour on every bind because a recycled holder still carries these from its previous item.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexFoot;

/**
 * 底部推荐商品（两列），整项可点
 */
class HolderIndexFootjf extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView name;
    private final TextView money;
    private final TextView money_m;

    HolderIndexFootjf(final View itemView, final OnIndexJfHolderClickListener listener) {
        super(itemView);
        image = itemView.findViewById(R.id.wannoo_list_index_foot_image);
        name = itemView.findViewById(R.id.wannoo_list_index_foot_name);
        money = itemView.findViewById(R.id.wannoo_list_index_foot_money);
        money_m = itemView.findViewById(R.id.wannoo_list_index_foot_money_m);

        // getLayoutPosition is read when the click happens, not when the listener is set, so the
        // reported position stays correct after the holder is recycled.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFootClick(itemView.getContext(), getLayoutPosition());
            }
        });
    }

    void setInfo(boolean isShowPrice, InfoIndexFoot info) {
        // 奇数位置左边留 1px 作为两列的分隔
        if (ToolsText.isOdd(getLayoutPosition())) {
            // Odd layout positions such as 1, 3 and 5 get a 1px left margin; even positions are
            // reset to 0 because a recycled holder can move from one column to the other.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            lp.leftMargin = 1;
            itemView.setLayoutParams(lp);
        } else {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).leftMargin = 0;
        }

        Context context = itemView.getContext();
        ToolsImage.loader(context, info.getGoods_tbimage(), image);
        name.setText(info.getGoods_name());

        // When prices are hidden, the money line is cleared and hidden, and the return skips all
        // the price formatting below.
        if (!isShowPrice) {
            money.setText("");
            money.setVisibility(View.GONE);
            return;
        }
        money.setVisibility(View.VISIBLE);
        // JFmall variant: the main price is grey, money_m shows goods_price as the shop price, and
        // money shows price, with the credit added when it is non-zero.
        if (AppName.isJFmall()) {
            //JFmall: 价格+积分，门市价
            money.setTextColor(context.getResources().getColor(R.color.grey_99));
            money_m.setVisibility(View.VISIBLE);
            money_m.setText("门市价:" + info.getGoods_price() + "元");
            // A non-zero credit goes through getHtmlColorText with price and credit and is
            // rendered with Html.fromHtml; a zero credit shows the plain price followed by 元.
            if (info.getCredit() != 0) {
                money.setText(Html.fromHtml(BaseApplication.getHtmlColorText(info.getPrice(), info.getCredit() + "")));
            } else {
                money.setText(info.getPrice() + "元");
            }
        } else {
            money_m.setVisibility(View.GONE);
            money.setTextColor(context.getResources().getColor(R.color.wannoo_red));
            // The prefix is HK$ for Tibei, the item's own currency for Haitun and ¥ otherwise;
            // Luqijiu formats the amount with getAmountShow. For example, a goods_price of "12.5"
            // in a plain variant gives "¥12.5".
            String price = (AppName.isTibei() ? "HK$" : AppName.isHaitun() ? info.getCurrency() : "¥")
                    + (AppName.isLuqijiu() ? ToolsText.getAmountShow(info.getGoods_price()) : info.getGoods_price());
            String jf = info.getGoods_jf_price();
            //有积分抵用时的价格显示
            if (!TextUtils.isEmpty(jf) && !TextUtils.equals("0", jf) && !TextUtils.equals("0.00", jf)) {
                // For TCYP the voucher goes on a second line, e.g. "¥99\n已抵用10现金券"; other variants
                // append "+10积分".
                money.setText(price + (AppName.isTCYP() ? "\n已抵用" + jf + "现金券" : "+" + jf + "积分"));
            } else {
                money.setText(price);
            }
        }
    }
}
