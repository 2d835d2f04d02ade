/*
 * Binds a home-page block made of a title and four image cells. The constructor registers each
 * image with the base class under a fixed index from 0 to 3. setInfo then sets the title from the
 * block name and passes each image to the base's setInfoContent, together with the same index and
 * the block's content list.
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

class HolderIndexBody2jf extends HolderIndexBodyBasejf {

	final TextView title;

	final ImageView image00;
	final ImageView image01;
	final ImageView image10;
	final ImageView image11;

	public HolderIndexBody2jf(View view,
							OnIndexJfHolderClickListener listener) {
		super(view, listener);

		title = view.findViewById(R.id.wannoo_list_index_body2_title);
		image00 = view.findViewById(R.id.wannoo_list_index_body2_image00);
		image01 = view.findViewById(R.id.wannoo_list_index_body2_image01);
		image10 = view.findViewById(R.id.wannoo_list_index_body2_image10);
		image11 = view.findViewById(R.id.wannoo_list_index_body2_image11);

		// These indexes must match the ones setInfo uses, so a tap reports the position of the
		// content entry that the cell shows.
		setOnClickListener(image00, 0);
		setOnClickListener(image01, 1);
		setOnClickListener(image10, 2);
		setOnClickListener(image11, 3);
	}

	public void setInfo(final InfoIndexBody info) {
		title.setText(info.getBlock_name());
		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		setInfoContent(c, contentDatas, 0, image00);
		setInfoContent(c, contentDatas, 1, image01);
		setInfoContent(c, contentDatas, 2, image10);
		setInfoContent(c, contentDatas, 3, image11);
	}
}
