/*
 * A shared ViewHolder base for the index list's body blocks, providing click wiring and the
 * product-cell binding. Click handlers report the holder's current layout position together with a
 * flag chosen by the caller. The setInfoContent overloads fill an image, a name, a price and a
 * market-price view for one entry of a content list. Each view is filled on its own, reading
 * content.get(position) inside its own try block, so a missing entry hides only that view. The
 * price text depends on AppName build checks, which choose the price field, the colour, the
 * currency prefix and how a points or voucher deduction is shown.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

class HolderIndexBodyBase extends RecyclerView.ViewHolder {

    /**
     * A single listener serves every click handler this holder registers. It is set once in the
     * constructor.
     */
    final OnIndexHolderClickListener mListener;

    static final int clickMore = 995;

    public HolderIndexBodyBase(View itemView, OnIndexHolderClickListener listener) {
        super(itemView);
        mListener = listener;
    }

    /**
     * Precondition: resId must exist inside view. Otherwise findViewById returns null and the next
     * overload throws while setting the listener.
     */
    void setOnClickListener(View view, @IdRes int resId, final int flag) {
        setOnClickListener(view.findViewById(resId), flag);
    }

    void setOnClickListener(final View view, final int flag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the click happens, not when the handler is
                // registered, so it stays correct after the holder is rebound or moved.
                mListener.onBodyClick(view.getContext(), getLayoutPosition(), flag);
            }
        });
    }

    /**
     * Binds only the image, because the name and price views are passed as null.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> content, int position, ImageView image) {
        setInfoContent(context, content, position, image, null, null);
    }

    /**
     * 首页展示商品信息
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> content, int position, ImageView image, TextView name, TextView money) {
        // content.get throws for a position at or past the size, or for a null list. The catch
        // then makes the image INVISIBLE, so the cell keeps its space.
        if (image != null) {
            try {
                InfoIndexBodyContent children = content.get(position);
                ToolsImage.loader(context, children.getTbimage(), image);
                image.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                image.setVisibility(View.INVISIBLE);
            }
        }

        // Same index handling as for the image. A missing entry makes the name INVISIBLE.
        if (name != null) {
            try {
                InfoIndexBodyContent children = content.get(position);
                name.setText(children.getGoods_name());
                name.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                name.setVisibility(View.INVISIBLE);
            }
        }

        if (money != null) {
            try {
                InfoIndexBodyContent children = content.get(position);
                String goodsPrice;
                // JFmall shows getPrice in grey; every other build shows getGoods_price in red.
                // The colour is set before the empty check, so it applies even when the view is
                // then hidden.
                if (AppName.isJFmall()) {
                    goodsPrice = children.getPrice();
                    money.setTextColor(context.getResources().getColor(R.color.grey_99));
                } else {
                    goodsPrice = children.getGoods_price();
                    money.setTextColor(context.getResources().getColor(R.color.wannoo_red));
                }
                if (TextUtils.isEmpty(goodsPrice)) {
                    money.setVisibility(View.GONE);
                } else {
                    money.setVisibility(View.VISIBLE);

                    if (AppName.isJFmall()) {
                        // With a non-zero credit, the price and credit go through getHtmlColorText
                        // and the result is parsed as HTML. Otherwise the price is followed by
                        // "元".
                        if (children.getCredit() != 0) {
                            String htmlColorText = BaseApplication.getHtmlColorText(goodsPrice, children.getCredit() + "");
                            Spanned span = Html.fromHtml(htmlColorText);
                            money.setText(span);
                        } else {
                            money.setText(goodsPrice + "元");
                        }
                    } else {
                        // A deduction only counts when jf_price is non-empty and not exactly "0"
                        // or "0.00". For example, with price "99", jf "10" and no other build flag
                        // set, the text is "¥99+10积分", while TCYP gives "¥99\n已抵用10现金券".
                        if (!TextUtils.isEmpty(children.getJf_price()) && !TextUtils.equals("0", children.getJf_price()) && !TextUtils.equals("0.00", children.getJf_price())) {
                            //有积分抵用时的价格显示
                            if (AppName.isTCYP()) {
                                // The prefix is checked in order: Tibei gives "HK$", then Haitun
                                // uses the item's own currency, and all other builds use "¥".
                                // Luqijiu also reformats the amount through getAmountShow.
                                money.setText((AppName.isTibei() ? "HK$" : AppName.isHaitun() ? children.getCurrency() : "¥") + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsPrice) : goodsPrice) + "\n已抵用" + children.getJf_price() + "现金券");
                            } else {
                                money.setText((AppName.isTibei() ? "HK$" : AppName.isHaitun() ? children.getCurrency() : "¥") + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsPrice) : goodsPrice) + "+" + children.getJf_price() + "积分");
                            }
                        } else {
                            money.setText((AppName.isTibei() ? "HK$" : AppName.isHaitun() ? children.getCurrency() : "¥") + (AppName.isLuqijiu() ? ToolsText.getAmountShow(goodsPrice) : goodsPrice));
                        }
                    }

                }
            } catch (Exception e) {
                // Any exception, including one thrown while formatting, hides the price with GONE,
                // so it takes no space.
                money.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The image and name go through the six-argument overload with a null price view, so the price
     * is formatted here instead. Outside JFmall the price is built as spans, and it is hidden when
     * there is no deduction, whereas the six-argument overload shows the plain price in that case.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> content, int position,
                        ImageView image, TextView name, TextView money, TextView money_m) {
        setInfoContent(context, content, position, image, name, null);

        if (money != null) {
            try {
                InfoIndexBodyContent children = content.get(position);
                String goodsPrice;
                if (AppName.isJFmall()) {
                    goodsPrice = children.getPrice();
                    money.setTextColor(context.getResources().getColor(R.color.grey_99));
                } else {
                    goodsPrice = children.getGoods_price();
                    money.setTextColor(context.getResources().getColor(R.color.wannoo_red));
                }
                // Logs the chosen price on every bind.
                L.e("goodsPrice" + goodsPrice);

                if (TextUtils.isEmpty(goodsPrice)) {
                    money.setVisibility(View.GONE);
                } else {
                    money.setVisibility(View.VISIBLE);
                    if (AppName.isJFmall()) {
                        if (children.getCredit() != 0) {
                            String htmlColorText = BaseApplication.getHtmlColorText(goodsPrice, children.getCredit() + "");
                            Spanned span = Html.fromHtml(htmlColorText);
                            money.setText(span);
                        } else {
                            money.setText(goodsPrice + "元");
                        }
                    } else {
                        // Uses the same jf_price rule as the six-argument overload: it must be
                        // non-empty and not "0" or "0.00".
                        if (!TextUtils.isEmpty(children.getJf_price()) && !TextUtils.equals("0", children.getJf_price()) && !TextUtils.equals("0.00", children.getJf_price())) {
                            if (AppName.isTCYP()) {
                                // Appended to the span builder, so its colour and size spans stay.
                                money.setText(getSpannableString(goodsPrice).append("  已抵用" + children.getJf_price() + "现金券"));
                            } else {
                                // For example, with price "99", jf "10" and not Tibei, the text is
                                // "99元  +10积分", where "元" is drawn black at 14.
                                money.setText(getSpannableString(goodsPrice).append("  +" + children.getJf_price() + "积分"));
                            }
                        } else {
                            money.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                money.setVisibility(View.GONE);
            }
        }
        // In JFmall, getGoods_price holds the market value, because getPrice is the one shown as
        // the price. Other builds use getGoods_old_price.
        if (money_m != null) {
            try {
                InfoIndexBodyContent content1 = content.get(position);
                String marketPrice;
                if (AppName.isJFmall()) {
                    marketPrice = content1.getGoods_price();
                } else {
                    marketPrice = content1.getGoods_old_price();
                }
                if (TextUtils.isEmpty(marketPrice)) {
                    money_m.setVisibility(View.GONE);
                } else {
                    money_m.setVisibility(View.VISIBLE);
                    // Tibei shows English text with "HK$" after the amount. JFmall labels the
                    // value "门市价…元", and other builds use "市场价…元", with Luqijiu's amount
                    // reformatted.
                    if (AppName.isTibei()) {
                        String marketValue = "Market value " + marketPrice + "HK$";
                        money_m.setText(marketValue);
                    } else {
                        money_m.setText(AppName.isJFmall() ? "门市价" + marketPrice + "元" : "市场价" + (AppName.isLuqijiu() ? ToolsText.getAmountShow(marketPrice) : marketPrice) + "元");
                    }
                }

            } catch (IndexOutOfBoundsException e) {
                money_m.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds "price + unit" and styles only the unit. For example, "99" in a non-Tibei build
     * becomes "99元", with black colour and size 14 covering indices 2 to 3.
     */
    private SpannableStringBuilder getSpannableString(String goodsPrice) {
        // The Luqijiu reformat runs before the length is measured, so the span offsets match the
        // text actually shown.
        if (AppName.isLuqijiu()) {
            goodsPrice = ToolsText.getAmountShow(goodsPrice);
        }
        String str = goodsPrice + (AppName.isTibei() ? "HK$" : "元");
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        int firstIndexBlack = goodsPrice.length();
        int objEndBlack = str.length();
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), firstIndexBlack, objEndBlack, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14), firstIndexBlack, objEndBlack, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
