/*
 * Binds one home-page block: a title, a subtitle and four product cells with suffixes 10, 11, 20
 * and 21, each holding an image, a name, a price and a market price. The constructor finds each
 * cell's views and wires the cell layout so a tap reports the adapter row and a column index from
 * 0 to 3. The "more" view reports clickMore instead. setInfo fills the cell at column i from
 * content entry i through the base class's setInfoContent, so the reported click index and the
 * data index always match. Whether the market price is filled depends on AppName.isJFmall(), and
 * whether any price is filled depends on the block's show-price flag.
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

class HolderIndexBody8jf extends HolderIndexBodyBasejf {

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
     * Every layout id and view id below must exist in itemView's layout, because the base class
     * calls setOnClickListener on the found view without a null check; a missing layout id throws
     * NullPointerException here.
     */
    public HolderIndexBody8jf(View itemView, OnIndexJfHolderClickListener listener) {
        super(itemView, listener);

        title = (TextView) itemView.findViewById(R.id.wannoo_list_index_body8_title);
        subtitle = (TextView) itemView.findViewById(R.id.wannoo_list_index_body8_subtitle);

        // Column 0 is also the index setInfo reads from content, so this cell both shows and
        // reports the first entry.
        setOnClickListener(itemView, R.id.wannoo_list_index_body8_layout10, 0);
        image10 = itemView.findViewById(R.id.wannoo_list_index_body8_image10);
        name10 = itemView.findViewById(R.id.wannoo_list_index_body8_name10);
        money10 = itemView.findViewById(R.id.wannoo_list_index_body8_money10);
        money10_m = itemView.findViewById(R.id.wannoo_list_index_body8_money10_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body8_layout11, 1);
        image11 = itemView.findViewById(R.id.wannoo_list_index_body8_image11);
        name11 = itemView.findViewById(R.id.wannoo_list_index_body8_name11);
        money11 = itemView.findViewById(R.id.wannoo_list_index_body8_money11);
        money11_m = itemView.findViewById(R.id.wannoo_list_index_body8_money11_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body8_layout20, 2);
        image20 = itemView.findViewById(R.id.wannoo_list_index_body8_image20);
        name20 = itemView.findViewById(R.id.wannoo_list_index_body8_name20);
        money20 = itemView.findViewById(R.id.wannoo_list_index_body8_money20);
        money20_m = itemView.findViewById(R.id.wannoo_list_index_body8_money20_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body8_layout21, 3);
        image21 = itemView.findViewById(R.id.wannoo_list_index_body8_image21);
        name21 = itemView.findViewById(R.id.wannoo_list_index_body8_name21);
        money21 = itemView.findViewById(R.id.wannoo_list_index_body8_money21);
        money21_m = itemView.findViewById(R.id.wannoo_list_index_body8_money21_m);

        // clickMore (995) lies outside the 0–3 cell range, so the listener can tell a "more" tap
        // from a product tap.
        setOnClickListener(itemView, R.id.wannoo_list_index_body8_more, clickMore);
    }

    /**
     * Runs on each bind. If content has fewer than four entries, the base class catches the failed
     * lookup: it hides that cell's image and name as INVISIBLE and its price as GONE.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();

        ArrayList<InfoIndexBodyContent> content = info.getContent();
        // When this is false, each money view is passed as null, so setInfoContent skips the price
        // views and does not change them.
        boolean isPriceShow = info.isShowPrice();
        //JFmall
        if (AppName.isJFmall()) {

            // The seven-argument overload also fills the market-price view, which for JFmall reads
            // goods_price while the price reads the price field.
            setInfoContent(context, content, 0, image10, name10, isPriceShow ? money10 : null, isPriceShow ? money10_m : null);
            setInfoContent(context, content, 1, image11, name11, isPriceShow ? money11 : null, isPriceShow ? money11_m : null);

            setInfoContent(context, content, 2, image20, name20, isPriceShow ? money20 : null, isPriceShow ? money20_m : null);
            setInfoContent(context, content, 3, image21, name21, isPriceShow ? money21 : null, isPriceShow ? money21_m : null);
        } else {
            // Other apps use the six-argument overload, so this method never sets the money*_m
            // views.
            setInfoContent(context, content, 0, image10, name10, isPriceShow ? money10 : null);
            setInfoContent(context, content, 1, image11, name11, isPriceShow ? money11 : null);

            setInfoContent(context, content, 2, image20, name20, isPriceShow ? money20 : null);
            setInfoContent(context, content, 3, image21, name21, isPriceShow ? money21 : null);
        }

    }

}
