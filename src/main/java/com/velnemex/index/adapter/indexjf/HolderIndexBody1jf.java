/*
 * Binds a block with a title and three image slots: left, top and bottom. Each image is registered
 * with click index 0, 1 or 2, and setInfo fills the same images from content entries 0, 1 and 2. A
 * click index therefore names the content entry shown in that image, which is how the adapter's
 * onBodyClick finds the clicked entry.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

/**
 * QQ3D  大力投
 */
class HolderIndexBody1jf extends HolderIndexBodyBasejf {
    final TextView title;//title
    final ImageView image00;//左边图片
    final ImageView image01;//上边图片
    final ImageView image11;//下边图片

    public HolderIndexBody1jf(View view, OnIndexJfHolderClickListener listener) {
        super(view, listener);

        title = (TextView) view.findViewById(R.id.wannoo_list_index_body1_title);

        image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body1_image00);
        image01 = (ImageView) view.findViewById(R.id.wannoo_list_index_body1_image01);
        image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body1_image11);
        setOnClickListener(image00, 0);
        setOnClickListener(image01, 1);
        setOnClickListener(image11, 2);
    }

    /**
     * Called by the adapter for BODY1 rows; content entries beyond index 2 are not shown.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> infos = info.getContent();
        setInfoContent(context, infos, 0, image00);
        setInfoContent(context, infos, 1, image01);
        setInfoContent(context, infos, 2, image11);
    }
}
