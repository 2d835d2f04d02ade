/*
 * Binds an index body block with a title, one leading image, three items with image, name and
 * price views, and a more view. The leading image is content entry 0 and the items are entries 1
 * to 3. Each item's whole layout is the click target, while its image, name and price views are
 * looked up separately and handed to setInfoContent. The block's isShowPrice flag decides whether
 * prices are passed. AppName.isJFmall() decides which setInfoContent overload is used.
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

class HolderIndexBody5 extends HolderIndexBodyBase {

	final TextView title;

	final ImageView image00;

	final ImageView image10;
	final TextView name10;
	final TextView money10;
	final TextView money10_m;

	final ImageView image11;
	final TextView name11;
	final TextView money11;
	final TextView money11_m;

	final ImageView image12;
	final TextView name12;
	final TextView money12;
	final TextView money12_m;

	public HolderIndexBody5(View view,
							OnIndexHolderClickListener listener) {
		super(view, listener);

		title = view.findViewById(R.id.wannoo_list_index_body5_title);

		image00 = view.findViewById(R.id.wannoo_list_index_body5_image00);
		setOnClickListener(image00, 0);

		// The item layout, not only its image, is registered, so a tap anywhere on it reports
		// index 1. Items named 10, 11 and 12 map to entries 1, 2 and 3, because entry 0 is
		// image00.
		setOnClickListener(view, R.id.wannoo_list_index_body5_layout10, 1);
		image10 = view.findViewById(R.id.wannoo_list_index_body5_image10);
		name10 = view.findViewById(R.id.wannoo_list_index_body5_name10);
		money10 = view.findViewById(R.id.wannoo_list_index_body5_money10);
		money10_m = view.findViewById(R.id.wannoo_list_index_body5_money10_m);

		setOnClickListener(view, R.id.wannoo_list_index_body5_layout11, 2);
		image11 = view.findViewById(R.id.wannoo_list_index_body5_image11);
		name11 = view.findViewById(R.id.wannoo_list_index_body5_name11);
		money11 = view.findViewById(R.id.wannoo_list_index_body5_money11);
		money11_m = view.findViewById(R.id.wannoo_list_index_body5_money11_m);

		setOnClickListener(view, R.id.wannoo_list_index_body5_layout12, 3);
		image12 = view.findViewById(R.id.wannoo_list_index_body5_image12);
		name12 = view.findViewById(R.id.wannoo_list_index_body5_name12);
		money12 = view.findViewById(R.id.wannoo_list_index_body5_money12);
		money12_m = view.findViewById(R.id.wannoo_list_index_body5_money12_m);

		// clickMore (995) is a click code outside the range of content indices, used for the more
		// button.
		setOnClickListener(view, R.id.wannoo_list_index_body5_more, clickMore);
	}

	public void setInfo(final InfoIndexBody info) {
		title.setText(info.getBlock_name());
		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		setInfoContent(c, contentDatas, 0, image00);

		// When false, null is passed in place of every price view, so setInfoContent gets no view
		// to put a price in.
		boolean isShowPrice = info.isShowPrice();
		// Only this branch passes the second price view money*_m; in the other branch those views
		// are not handed over at all.
		if (AppName.isJFmall()) {
			setInfoContent(c, contentDatas, 1, image10, name10,
					isShowPrice ? money10 : null, isShowPrice ? money10_m : null);
			setInfoContent(c, contentDatas, 2, image11, name11,
					isShowPrice ? money11 : null, isShowPrice ? money11_m : null);
			setInfoContent(c, contentDatas, 3, image12, name12,
					isShowPrice ? money12 : null, isShowPrice ? money12_m : null);
		} else {
			setInfoContent(c, contentDatas, 1, image10, name10,
					isShowPrice ? money10 : null);
			setInfoContent(c, contentDatas, 2, image11, name11,
					isShowPrice ? money11 : null);
			setInfoContent(c, contentDatas, 3, image12, name12,
					isShowPrice ? money12 : null);
		}
	}
}
