/*
 * Binds a block made of a title, one image-only slot, three goods slots and a see-more view. Each
 * goods slot has an image, a name and two price views. The click indexes 0 to 3 set in the
 * constructor match the content indexes used in setInfo, so the adapter's onBodyClick can look up
 * the clicked entry by index. setInfo chooses which price views to pass from the show-price flag
 * that the adapter copies onto the block and from AppName.isJFmall().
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
class HolderIndexBody5jf extends HolderIndexBodyBasejf {
    final TextView title;//title
    //商品1
    final ImageView image00;//左边图片
    //商品2
    final ImageView image10;//右边图片
    final TextView money10;//旧价格
    final TextView money10_m;//新价格
    final TextView name10;//商品名字
    //商品3
    final ImageView image11;//右边图片
    final TextView money11;//旧价格
    final TextView money11_m;//新价格
    final TextView name11;//商品名字
    //商品4
    final ImageView image12;//右边图片
    final TextView money12;//旧价格
    final TextView money12_m;//新价格
    final TextView name12;//商品名字

    public HolderIndexBody5jf(View view, OnIndexJfHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body5_title);
        //商品1
        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image00);
        // Clicks report content index 0 to 3 in slot order. The "see more" view reports clickMore
        // (995), which the adapter handles separately.
        setOnClickListener(image00, 0);
        //商品2
        setOnClickListener(view, R.id.wannoo_list_index_body5_layout10, 1);
        // From the second slot on, the click target is the view with the slot's layout id rather
        // than the image.
        image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image10);
        name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_name10);
        money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money10);
        money10_m = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money10_m);
        //商品3
        setOnClickListener(view, R.id.wannoo_list_index_body5_layout11, 2);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image11);
        name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_name11);
        money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money11);
        money11_m = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money11_m);
        //商品4
        setOnClickListener(view, R.id.wannoo_list_index_body5_layout12, 3);
        image12 = (ImageView) view.findViewById(R.id.wannoo_list_index_body5_image12);
        name12 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_name12);
        money12 = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money12);
        money12_m = (TextView) view.findViewById(R.id.wannoo_list_index_body5_money12_m);
        //查看更多
        setOnClickListener(view, R.id.wannoo_list_index_body5_more, clickMore);
    }

    /**
     * Called from the adapter's onBindViewHolder for BODY5 rows, after isShowPrice has been set
     * from the adapter's body price setting.
     */
    public void setInfo(InfoIndexBody info) {
        this.title.setText(info.getBlock_name());
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> content = info.getContent();
        setInfoContent(context, content, 0, image00);
        // When this is false, every price view argument below becomes null, so the calls get no
        // price views to fill.
        boolean isShowPrice = info.isShowPrice();
        // In the JFmall case both the old and the new price views are passed; otherwise each call
        // gets only the old price view, and the new price views are left out.
        if (AppName.isJFmall()){
            setInfoContent(context, content, 1, image10, name10, isShowPrice ? money10 : null, isShowPrice ? money10_m : null);
            setInfoContent(context, content, 2, image11, name11, isShowPrice ? money11 : null, isShowPrice ? money11_m : null);
            setInfoContent(context, content, 3, image12, name12, isShowPrice ? money12 : null, isShowPrice ? money12_m : null);
        }else {
            setInfoContent(context, content, 1, image10, name10, isShowPrice ? money10 : null);
            setInfoContent(context, content, 2, image11, name11, isShowPrice ? money11 : null);
            setInfoContent(context, content, 3, image12, name12, isShowPrice ? money12 : null);

        }
    }
}
