/*
 * Binds a block with a title, a subtitle, three goods slots and a see-more view, where each slot
 * has an image, a name and two price views. Each slot's layout is registered with click index 0, 1
 * or 2, matching the content entry that setInfo binds into it. The see-more view reports
 * clickMore, which the adapter handles before any content lookup. Prices follow the show-price
 * flag that the adapter copies onto the block and AppName.isJFmall().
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

/**
 * QQ2D
 */
class HolderIndexBody7jf extends HolderIndexBodyBasejf {
    final TextView title;//title
    final TextView subtitle;//subtitle
    //商品1
    final ImageView image10;//左边图片
    final TextView money10;//旧价格
    final TextView money10_m;//新价格
    final TextView name10;//商品名字
    //商品2
    final ImageView image11;//右边图片
    final TextView money11;//旧价格
    final TextView money11_m;//新价格
    final TextView name11;//商品名字
    //商品3
    final ImageView image12;//右边图片
    final TextView money12;//旧价格
    final TextView money12_m;//新价格
    final TextView name12;//商品名字

    /**
     * Unlike the BODY5 block, every slot here has a name and prices; there is no image-only slot.
     */
    public HolderIndexBody7jf(View view, OnIndexJfHolderClickListener listener) {
        super(view, listener);

        // Filled in setInfo from the block's name and subname.
        title = (TextView) view.findViewById(R.id.wannoo_list_index_body7_title);
        subtitle = (TextView) view.findViewById(R.id.wannoo_list_index_body7_subtitle);
        //商品1
        setOnClickListener(view, R.id.wannoo_list_index_body7_layout10, 0);
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body7_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money10);
        money10_m = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money10_m);
        //商品2
        setOnClickListener(view, R.id.wannoo_list_index_body7_layout11, 1);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body7_image11);
        name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_name11);
        money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money11);
        money11_m = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money11_m);
        //商品3
        setOnClickListener(view, R.id.wannoo_list_index_body7_layout12, 2);
        image12 = (ImageView) view.findViewById(R.id.wannoo_list_index_body7_image12);
        name12 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_name12);
        money12 = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money12);
        money12_m = (TextView) view.findViewById(R.id.wannoo_list_index_body7_money12_m);
        //查看更多
        setOnClickListener(view, R.id.wannoo_list_index_body7_more, clickMore);
    }

    /**
     * Called by the adapter for BODY7 rows; content entries beyond index 2 are not shown.
     */
    public void setInfo(InfoIndexBody info) {
        this.title.setText(info.getBlock_name());
        this.subtitle.setText(info.getBlock_subname());
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> content = info.getContent();
        // When this is false, every price view argument becomes null, so no price views are handed
        // over.
        boolean isShowPrice = info.isShowPrice();
        // In the JFmall case both the old and the new price views are passed; otherwise only the
        // old price view is passed.
        if (AppName.isJFmall()){
            setInfoContent(context, content, 0, image10, name10, isShowPrice ? money10 : null, isShowPrice ? money10_m : null);
            setInfoContent(context, content, 1, image11, name11, isShowPrice ? money11 : null, isShowPrice ? money11_m : null);
            setInfoContent(context, content, 2, image12, name12, isShowPrice ? money12 : null, isShowPrice ? money12_m : null);
        }else {
            setInfoContent(context, content, 0, image10, name10, isShowPrice ? money10 : null);
            setInfoContent(context, content, 1, image11, name11, isShowPrice ? money11 : null);
            setInfoContent(context, content, 2, image12, name12, isShowPrice ? money12 : null);
        }

    }
}
