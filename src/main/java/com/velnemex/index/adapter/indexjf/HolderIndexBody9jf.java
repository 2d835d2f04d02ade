/*
 * Binds one home-page block: a title, a subtitle and five product cells with suffixes 10, 11, 20,
 * 21 and 22, each holding an image, a name, a price and a market price. The constructor finds each
 * cell's views and wires the cell layout so a tap reports the adapter row and a column index from
 * 0 to 4. The "more" view reports clickMore. setInfo fills cell i from content entry i through the
 * base class's setInfoContent, so tap index and data index stay aligned. The AppName.isJFmall()
 * flag chooses whether the market price is filled, and the block's show-price flag chooses whether
 * any price is shown.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody9jf extends HolderIndexBodyBasejf {

    final TextView title;
    final TextView subtitle;

    final ImageView image10;
    final TextView name10;
    final TextView money10;
    final TextView money10_m;//市场价

    final ImageView image11;
    final TextView name11;
    final TextView money11;
    final TextView money11_m;//市场价

    final ImageView image20;
    final TextView name20;
    final TextView money20;
    final TextView money20_m;//市场价

    final ImageView image21;
    final TextView name21;
    final TextView money21;
    final TextView money21_m;//市场价

    /**
     * The fifth cell, read from content index 4; it is the one cell this holder has beyond the
     * four of HolderIndexBody8jf.
     */
    final ImageView image22;
    final TextView name22;
    final TextView money22;
    final TextView money22_m;//市场价

    /**
     * Every layout id and view id below must exist in itemView's layout, because the base class
     * calls setOnClickListener on the found view without a null check; a missing id throws
     * NullPointerException here.
     */
    public HolderIndexBody9jf(View itemView, OnIndexJfHolderClickListener listener) {
        super(itemView, listener);

        title = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_title);
        subtitle = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_subtitle);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout10, 0);
        image10 = itemView.findViewById(R.id.wannoo_list_index_body9_image10);
        name10 = itemView.findViewById(R.id.wannoo_list_index_body9_name10);
        money10 = itemView.findViewById(R.id.wannoo_list_index_body9_money10);
        money10_m = itemView.findViewById(R.id.wannoo_list_index_body9_money10_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout11, 1);
        image11 = itemView.findViewById(R.id.wannoo_list_index_body9_image11);
        name11 = itemView.findViewById(R.id.wannoo_list_index_body9_name11);
        money11 = itemView.findViewById(R.id.wannoo_list_index_body9_money11);
        money11_m = itemView.findViewById(R.id.wannoo_list_index_body9_money11_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout20, 2);
        image20 = itemView.findViewById(R.id.wannoo_list_index_body9_image20);
        name20 = itemView.findViewById(R.id.wannoo_list_index_body9_name20);
        money20 = itemView.findViewById(R.id.wannoo_list_index_body9_money20);
        money20_m = itemView.findViewById(R.id.wannoo_list_index_body9_money20_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout21, 3);
        image21 = itemView.findViewById(R.id.wannoo_list_index_body9_image21);
        name21 = itemView.findViewById(R.id.wannoo_list_index_body9_name21);
        money21 = itemView.findViewById(R.id.wannoo_list_index_body9_money21);
        money21_m = itemView.findViewById(R.id.wannoo_list_index_body9_money21_m);

        // Column 4 must match the index passed for this cell in setInfo, or a tap would report a
        // different entry than the one shown.
        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout22, 4);
        image22 = itemView.findViewById(R.id.wannoo_list_index_body9_image22);
        name22 = itemView.findViewById(R.id.wannoo_list_index_body9_name22);
        money22 = itemView.findViewById(R.id.wannoo_list_index_body9_money22);
        money22_m = itemView.findViewById(R.id.wannoo_list_index_body9_money22_m);

        // clickMore (995) lies outside the 0–4 cell range, so the listener can tell the "more" tap
        // apart from the product cells.
        setOnClickListener(itemView, R.id.wannoo_list_index_body9_more, clickMore);
    }

    /**
     * Runs on each bind. If content holds fewer than five entries, for example three, cells 21 and
     * 22 hit an out-of-range lookup: the base class hides their image and name as INVISIBLE and
     * their price as GONE.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());
        Context context = itemView.getContext();

        ArrayList<InfoIndexBodyContent> content = info.getContent();
        // When this is false, each money view is passed as null, so the price and market-price
        // views are skipped and left as they were.
        boolean isPriceShow = info.isShowPrice();

        //JFmall
        if (AppName.isJFmall()) {

            // The seven-argument overload fills image and name, then the price, then the market
            // price. For JFmall the price comes from the price field and the market price from
            // goods_price.
            setInfoContent(context, content, 0, image10, name10, isPriceShow ? money10 : null, isPriceShow ? money10_m : null);
            setInfoContent(context, content, 1, image11, name11, isPriceShow ? money11 : null, isPriceShow ? money11_m : null);

            setInfoContent(context, content, 2, image20, name20, isPriceShow ? money20 : null, isPriceShow ? money20_m : null);
            setInfoContent(context, content, 3, image21, name21, isPriceShow ? money21 : null, isPriceShow ? money21_m : null);
            setInfoContent(context, content, 4, image22, name22, isPriceShow ? money22 : null, isPriceShow ? money22_m : null);
        } else {
            // Other apps use the six-argument overload, which fills only image, name and price, so
            // this method never sets the money*_m views.
            setInfoContent(context, content, 0, image10, name10, isPriceShow ? money10 : null);
            setInfoContent(context, content, 1, image11, name11, isPriceShow ? money11 : null);

            setInfoContent(context, content, 2, image20, name20, isPriceShow ? money20 : null);
            setInfoContent(context, content, 3, image21, name21, isPriceShow ? money21 : null);
            setInfoContent(context, content, 4, image22, name22, isPriceShow ? money22 : null);
        }

    }

}
