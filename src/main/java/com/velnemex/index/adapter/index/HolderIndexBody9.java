/*
 * A RecyclerView holder that shows one block of the index list: a title, a subtitle and five
 * product cells, each with an image, a name, a price and a market-price view. The constructor
 * looks up every view and registers click flags 0 to 4 for the cells, plus clickMore for the
 * "more" view. setInfo writes the title, then hands each cell and its content index to the base
 * class's setInfoContent. When isShowPrice is false it passes null price views, so the base class
 * leaves those views alone. The JFmall build uses the overload that also fills the market-price
 * views.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody9 extends HolderIndexBodyBase {

    final TextView title;
    final TextView subtitle;

    /**
     * The field names carry two digits, and the same digits appear in the layout ids; the five
     * groups map to content indices 0, 1, 2, 3 and 4 in the order they are declared.
     */
    final ImageView image10;
    final TextView name10;
    final TextView money10;
    /**
     * The views with the _m suffix are only written by the seven-argument setInfoContent, which
     * this class calls only in the JFmall build.
     */
    final TextView money10_m;

    final ImageView image11;
    final TextView name11;
    final TextView money11;
    final TextView money11_m;

    final ImageView image20;
    final TextView name20;
    final TextView money20;
    final TextView money20_m;

    final ImageView image21;
    final TextView name21;
    final TextView money21;
    final TextView money21_m;

    final ImageView image22;
    final TextView name22;
    final TextView money22;
    final TextView money22_m;

    public HolderIndexBody9(View itemView, OnIndexHolderClickListener listener) {
        super(itemView, listener);

        title = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_title);
        subtitle = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_subtitle);

        // The flag is this cell's index into the content list, the same index setInfo binds it to.
        // A click therefore reports both the block's layout position and which item was tapped.
        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout10, 0);
        image10 = (ImageView) itemView.findViewById(R.id.wannoo_list_index_body9_image10);
        name10 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_name10);
        money10 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money10);
        money10_m = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money10_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout11, 1);
        image11 = (ImageView) itemView.findViewById(R.id.wannoo_list_index_body9_image11);
        name11 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_name11);
        money11 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money11);
        money11_m = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money11_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout20, 2);
        image20 = (ImageView) itemView.findViewById(R.id.wannoo_list_index_body9_image20);
        name20 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_name20);
        money20 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money20);
        money20_m = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money20_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout21, 3);
        image21 = (ImageView) itemView.findViewById(R.id.wannoo_list_index_body9_image21);
        name21 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_name21);
        money21 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money21);
        money21_m = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money21_m);

        setOnClickListener(itemView, R.id.wannoo_list_index_body9_layout22, 4);
        image22 = (ImageView) itemView.findViewById(R.id.wannoo_list_index_body9_image22);
        name22 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_name22);
        money22 = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money22);
        money22_m = (TextView) itemView.findViewById(R.id.wannoo_list_index_body9_money22_m);

        // clickMore is 995, which lies outside the cell flags 0 to 4, so the listener can tell the
        // "more" view apart from the cells.
        setOnClickListener(itemView, R.id.wannoo_list_index_body9_more, clickMore);
    }

    /**
     * Must run after construction, because every view field is looked up in the constructor.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> content = info.getContent();
        boolean isShowPrice = info.isShowPrice();

        // Outside JFmall the six-argument overload is used, so the market-price views are never
        // written here and keep whatever the layout or an earlier bind gave them.
        if (AppName.isJFmall()) {
            // Cells whose index is past the end of content end up with their image and name hidden
            // as INVISIBLE. For example, with three items, cells 3 and 4 stay laid out but show
            // nothing.
            setInfoContent(context, content, 0, image10, name10, isShowPrice ? money10 : null, isShowPrice ? money10_m : null);
            setInfoContent(context, content, 1, image11, name11, isShowPrice ? money11 : null, isShowPrice ? money11_m : null);
            setInfoContent(context, content, 2, image20, name20, isShowPrice ? money20 : null, isShowPrice ? money20_m : null);
            setInfoContent(context, content, 3, image21, name21, isShowPrice ? money21 : null, isShowPrice ? money21_m : null);
            setInfoContent(context, content, 4, image22, name22, isShowPrice ? money22 : null, isShowPrice ? money22_m : null);
        } else {
            setInfoContent(context, content, 0, image10, name10, isShowPrice ? money10 : null);
            setInfoContent(context, content, 1, image11, name11, isShowPrice ? money11 : null);
            setInfoContent(context, content, 2, image20, name20, isShowPrice ? money20 : null);
            setInfoContent(context, content, 3, image21, name21, isShowPrice ? money21 : null);
            setInfoContent(context, content, 4, image22, name22, isShowPrice ? money22 : null);
        }
    }
}
