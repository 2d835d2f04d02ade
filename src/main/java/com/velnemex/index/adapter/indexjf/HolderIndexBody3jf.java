/*
 * Binds a home-page block of one image cell with no title: the image is registered for clicks as
 * index 0, and setInfo passes it to the base's setInfoContent with the block's content list at
 * that same index.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody3jf extends HolderIndexBodyBasejf {

	final ImageView image00;

	public HolderIndexBody3jf(View view,
							OnIndexJfHolderClickListener listener) {
		super(view, listener);

		image00 = (ImageView)view.findViewById(R.id.wannoo_list_index_body3_image00);

		setOnClickListener(image00, 0);
	}

	public void setInfo(final InfoIndexBody info) {
		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		setInfoContent(c, contentDatas, 0, image00);
	}
}
