/*
 * Shared base for the home-page block holders. It keeps the click listener and turns each tapped
 * view into a callback that carries the holder's current adapter position and a column number.
 * Subclasses call setOnClickListener while they are being constructed and setInfoContent on each
 * bind. The three setInfoContent overloads chain: the four-argument form fills only the image, the
 * six-argument form fills image, name and price, and the seven-argument form reuses the
 * six-argument one for image and name, then formats price and market price its own way. Formatting
 * branches on AppName flags, and an entry missing from the list hides the view instead of
 * throwing.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

/**
 * Holds only the listener; every view reference lives in the subclasses.
 */
class HolderIndexBodyBasejf extends RecyclerView.ViewHolder {

    /**
     * Every click callback created below reads this field when tapped, so a null listener makes a
     * tap throw NullPointerException.
     */
    final OnIndexJfHolderClickListener mListener;

    public HolderIndexBodyBasejf(View itemView, OnIndexJfHolderClickListener listener) {
        super(itemView);

        this.mListener = listener;
    }

    //获取每块的点击事件
    static final int clickMore = 995;//更多

    /**
     * Finds the view by id and then wires it with the given column number. The id must exist in
     * itemView's layout, or the delegated call throws NullPointerException.
     */
    void setOnClickListener(View itemView, final @IdRes int viewId, final int columnPosition) {
        View view = itemView.findViewById(viewId);
        setOnClickListener(view, columnPosition);
    }

    void setOnClickListener(final View view, final int columnPosition) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition() is read at tap time, not when the listener is attached, so a
                // recycled holder reports the row it shows now.
                mListener.onBodyClick(view.getContext(), getLayoutPosition(), columnPosition);
            }
        });
    }

    /**
     * Image only: name and money are passed as null, so the six-argument form skips both.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> content, int position, ImageView image) {
        setInfoContent(context, content, position, image, null, null);
    }

    /**
     * Each view is handled in its own try block, so a failed image does not stop the name or the
     * price from being filled. Passing null for a view skips it and leaves it unchanged.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> content, int position, ImageView image, TextView name, TextView money) {
        if (image != null) {
            try {
                // content.get(position) throws IndexOutOfBoundsException when the list has
                // position or fewer entries; the catch then hides the image.
                ToolsImage.loader(context, content.get(position).getTbimage(), image);
                image.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
                // INVISIBLE rather than GONE keeps the image's space in the layout.
                image.setVisibility(View.INVISIBLE);
            }
        }

        if (name != null) {
            try {
                name.setText(content.get(position).getGoods_name());
                name.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
                name.setVisibility(View.INVISIBLE);
            }
        }

        if (money != null) {
            try {
                InfoIndexBodyContent info = content.get(position);
                String goodsPrice;
                //JFmall金额
                if (AppName.isJFmall()) {
                    // JFmall reads the price field and shows it in grey; every other app reads
                    // goods_price and shows it in red.
                    goodsPrice = info.getPrice();
                    money.setTextColor(context.getResources().getColor(R.color.grey_99));
                } else {
                    goodsPrice = info.getGoods_price();
                    money.setTextColor(context.getResources().getColor(R.color.wannoo_red));
                }
                // A null or empty price hides the view with GONE, which removes its space, unlike
                // the image and name.
                if (TextUtils.isEmpty(goodsPrice)) {
                    money.setVisibility(View.GONE);
                } else {
                    money.setVisibility(View.VISIBLE);
                    //JFmall样式不同 所以这里单独处理
                    if (AppName.isJFmall()) {
                        //有积分时显示积分
                        if (info.getCredit() != 0) {
                            // With nonzero credit, the price and credit go to
                            // BaseApplication.getHtmlColorText and the result is rendered as HTML.
                            // Otherwise the price gets a 元 suffix, so "9.9" becomes "9.9元".
                            money.setText(Html.fromHtml(BaseApplication.getHtmlColorText(goodsPrice, info.getCredit() + "")));
                        } else {
                            money.setText(goodsPrice + "元");
                        }
                    } else {
                        //没加积分
                        if (TextUtils.isEmpty(info.getJf_price()) || TextUtils.equals("0", info.getJf_price()) || TextUtils.equals("0.00", info.getJf_price())) {
                            // Only an empty value or the exact strings "0" and "0.00" count as no
                            // points, so "0.0" takes the points branch. The prefix is HK$ for
                            // Tibei, the entry's own currency for Haitun, and ¥ otherwise; Luqijiu
                            // reformats the amount through ToolsText.getAmountShow. Example: price
                            // "12.50" with jf_price "0" gives "¥12.50".
                            money.setText((AppName.isTibei() ? "HK$" : (AppName.isHaitun() ? info.getCurrency() : "¥")) + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsPrice) : goodsPrice));
                        } else {
                            if (AppName.isTCYP()) {
                                // TCYP puts the voucher text on a second line: price "12.50" with
                                // jf_price "100" gives "¥12.50\n已抵用100现金券".
                                money.setText((AppName.isTibei() ? "HK$" : (AppName.isHaitun() ? info.getCurrency() : "¥")) + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsPrice) : goodsPrice) + "\n已抵用" + info.getJf_price() + "现金券");
                            } else {
                                // Other apps append the points on the same line, for example
                                // "¥12.50+100积分".
                                money.setText((AppName.isTibei() ? "HK$" : (AppName.isHaitun() ? info.getCurrency() : "¥")) + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsPrice) : goodsPrice) + "+" + info.getJf_price() + "积分");
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // Any exception while the price is built, including a missing entry, hides the
                // price view.
                money.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills image and name through the six-argument form with money set to null, then fills money
     * and the market price (money_m) here.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> content, int position, ImageView image, TextView name, TextView money, TextView money_m) {
        setInfoContent(context, content, position, image, name, null);

        if (money != null) {
            try {
                InfoIndexBodyContent info = content.get(position);
                String goodsPrice;
                //JFmall价格差异
                if (AppName.isJFmall()) {
                    goodsPrice = info.getPrice();
                    money.setTextColor(context.getResources().getColor(R.color.grey_99));
                } else {
                    goodsPrice = info.getGoods_price();
                    money.setTextColor(context.getResources().getColor(R.color.wannoo_red));
                }
                // Logs the raw price on every bind.
                L.e("goodsPrice" + goodsPrice);
                if (TextUtils.isEmpty(goodsPrice)) {
                    money.setVisibility(View.GONE);
                } else {
                    money.setVisibility(View.VISIBLE);
                    //JFmall样式不同 所以这里单独处理
                    if (AppName.isJFmall()) {
                        //有积分时显示积分
                        if (info.getCredit() != 0) {
                            money.setText(Html.fromHtml(BaseApplication.getHtmlColorText(goodsPrice, info.getCredit() + "")));
                        } else {
                            money.setText(goodsPrice + "元");
                        }
                    } else {
                        //没加积分
                        if (TextUtils.isEmpty(info.getJf_price()) || TextUtils.equals("0", info.getJf_price()) || TextUtils.equals("0.00", info.getJf_price())) {
                            // Without points this overload hides the price entirely; only the
                            // six-argument form shows a plain price.
                            money.setVisibility(View.GONE);
                        } else {
                            if (AppName.isTCYP()) {
                                // getSpannableString styles the suffix. For a non-Tibei app, price
                                // "12.50" with jf_price "100" shows "12.50元  已抵用100现金券" on one
                                // line.
                                money.setText(getSpannableString(goodsPrice).append("  已抵用" + info.getJf_price() + "现金券"));
                            } else {
                                money.setText(getSpannableString(goodsPrice).append("  " + "+" + info.getJf_price() + "积分"));
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                money.setVisibility(View.GONE);
            }
        }

        // Runs on its own after the price block, so a hidden price does not stop the market price
        // from showing.
        if (money_m != null) { //市场价 ，原价
            try {
                InfoIndexBodyContent info = content.get(position);
                // JFmall uses the price field as the selling amount, so its market price comes
                // from goods_price; other apps use goods_old_price.
                String marketPrice = AppName.isJFmall() ? info.getGoods_price() : info.getGoods_old_price();
                if (TextUtils.isEmpty(marketPrice)) {
                    money_m.setVisibility(View.GONE);
                } else {
                    money_m.setVisibility(View.VISIBLE);
                    // Tibei is checked before JFmall, so it always gets the English label with HK$
                    // after the amount, for example "Market value 20HK$".
                    if (AppName.isTibei()) {
                        String price = "Market value " + marketPrice + "HK$";
                        money_m.setText(price);
                    } else {
                        // JFmall labels the raw amount 门市价. Other apps label it 市场价 and reformat
                        // it through ToolsText.getAmountShow for Luqijiu. Both end in 元.
                        money_m.setText(AppName.isJFmall() ? "门市价" + marketPrice + "元" : "市场价" + (AppName.isLuqijiu() ? ToolsText.getAmountShow(marketPrice) : marketPrice) + "元");
                    }

                }
            } catch (IndexOutOfBoundsException ignored) {
                // Only IndexOutOfBoundsException is caught here: a position past the end of the
                // list hides the market price, and other exceptions propagate to the caller.
                money_m.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 价格处理显示
     */
    private SpannableStringBuilder getSpannableString(String goodsPrice) {
        // The amount is reformatted before the lengths are measured, so the span boundary matches
        // the text that is actually shown.
        if (AppName.isLuqijiu()) {
            goodsPrice = ToolsText.getAmountShow(goodsPrice);
        }
        // The amount part gets no span and keeps the text colour already set on the TextView; only
        // the HK$ or 元 suffix is styled.
        String string = goodsPrice + (AppName.isTibei() ? "HK$" : "元");
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        int redLength = goodsPrice.length();
        int blackLength = string.length();
        // The spans cover only the suffix: for "12.50元", redLength is 5 and blackLength is 6, so
        // just 元 turns black. SPAN_EXCLUSIVE_EXCLUSIVE stops the points text appended afterwards
        // from inheriting these spans.
        style.setSpan(new ForegroundColorSpan(Color.BLACK), redLength, blackLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan(14) without the dip flag means 14 pixels, not 14sp.
        style.setSpan(new AbsoluteSizeSpan(14), redLength, blackLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
