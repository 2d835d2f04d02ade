/*
 * Binds a titled home-page block of three product cells and a more control. The constructor
 * registers each cell's layout container for clicks under index 0, 1 or 2 and keeps that cell's
 * image, name, price and old-price views. setInfo sets the title and passes each cell's views to
 * the base's setInfoContent, with the same index and the block's content list.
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

class HolderIndexBody6jf extends HolderIndexBodyBasejf {

	final TextView title;

	final ImageView image00;
	final TextView name00;
	final TextView money00;
	final TextView old00;

	final ImageView image10;
	final TextView name10;
	final TextView money10;
	final TextView old10;

	final ImageView image20;
	final TextView name20;
	final TextView money20;
	final TextView old20;

	public HolderIndexBody6jf(View view,
							OnIndexJfHolderClickListener listener) {
		super(view, listener);

		title = view.findViewById(R.id.wannoo_list_index_body6_title);

		// Clicks here are registered through a container id rather than on the image view as the
		// other block holders do; index 0 must match the content index setInfo uses for this
		// cell's views.
		setOnClickListener(view, R.id.wannoo_list_index_body6_layout00, 0);
		image00 = view.findViewById(R.id.wannoo_list_index_body6_image00);
		name00 = view.findViewById(R.id.wannoo_list_index_body6_name00);
		money00 = view.findViewById(R.id.wannoo_list_index_body6_money00);
		old00 = view.findViewById(R.id.wannoo_list_index_body6_old00);

		setOnClickListener(view, R.id.wannoo_list_index_body6_layout10, 1);
		image10 = view.findViewById(R.id.wannoo_list_index_body6_image10);
		name10 = view.findViewById(R.id.wannoo_list_index_body6_name10);
		money10 = view.findViewById(R.id.wannoo_list_index_body6_money10);
		old10 = view.findViewById(R.id.wannoo_list_index_body6_old10);

		setOnClickListener(view, R.id.wannoo_list_index_body6_layout20, 2);
		image20 = view.findViewById(R.id.wannoo_list_index_body6_image20);
		name20 = view.findViewById(R.id.wannoo_list_index_body6_name20);
		money20 = view.findViewById(R.id.wannoo_list_index_body6_money20);
		old20 = view.findViewById(R.id.wannoo_list_index_body6_old20);

		// clickMore (995) is the click code for the more button, outside the content index range.
		setOnClickListener(view, R.id.wannoo_list_index_body6_more, clickMore);
	}

	public void setInfo(final InfoIndexBody info) {
		title.setText(info.getBlock_name());
		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		// With prices hidden, both price views of each cell are passed as null; unlike
		// HolderIndexBody5jf, no app variant check applies here.
		boolean isShowPrice = info.isShowPrice();

		// Indexes 0, 1 and 2 line up with the click indexes registered in the constructor, so a
		// tapped cell reports the content entry it shows.
		setInfoContent(c, contentDatas, 0, image00, name00,
				isShowPrice ? money00 : null,
				isShowPrice ? old00 : null);

		setInfoContent(c, contentDatas, 1, image10, name10,
				isShowPrice ? money10 : null,
				isShowPrice ? old10 : null);

		setInfoContent(c, contentDatas, 2, image20, name20,
				isShowPrice ? money20 : null,
				isShowPrice ? old20 : null);
	}
}
