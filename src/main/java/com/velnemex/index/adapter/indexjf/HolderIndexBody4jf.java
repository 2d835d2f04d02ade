/*
 * Binds a block of three images with no title to content items 0, 1 and 2. The base class helpers
 * are used both to register clicks and to bind content, and they use the same indices, so image00
 * to image02 pair with items 0 to 2 on screen and on tap.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

/**
 * Block of three images with no title, bound to content items 0 to 2.
 */
class HolderIndexBody4jf extends HolderIndexBodyBasejf {

	final ImageView image00;
	final ImageView image01;
	final ImageView image02;

	public HolderIndexBody4jf(View view,
							OnIndexJfHolderClickListener listener) {
		// The listener goes to the base constructor before any click is registered with it.
		super(view, listener);

		image00 = (ImageView) view.findViewById(R.id.wannoo_list_index_body4_image00);
		image01 = (ImageView) view.findViewById(R.id.wannoo_list_index_body4_image01);
		image02 = (ImageView) view.findViewById(R.id.wannoo_list_index_body4_image02);

		// Click indices match the content indices used in setInfo.
		setOnClickListener(image00, 0);
		setOnClickListener(image01, 1);
		setOnClickListener(image02, 2);
	}

	/**
	 * The context comes from itemView, and each image is bound to its content item by index.
	 */
	public void setInfo(final InfoIndexBody info) {
		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		setInfoContent(c, contentDatas, 0, image00);
		setInfoContent(c, contentDatas, 1, image01);
		// Content items past index 2 are not shown.
		setInfoContent(c, contentDatas, 2, image02);
	}
}
