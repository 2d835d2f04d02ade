/*
 * Binds an index body block with a title, a subtitle, three items and a more view. Each item's
 * whole layout is the click target, and its image, name and price views are filled from the
 * content entry of the same index. The isShowPrice flag decides whether price views are passed at
 * all. AppName.isJFmall() decides whether each item's second price view is passed too.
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

class HolderIndexBody7 extends HolderIndexBodyBase {

	final TextView title;
	final TextView subtitle;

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

	public HolderIndexBody7(View view,
							OnIndexHolderClickListener listener) {
		super(view, listener);

		title = (TextView)view.findViewById(R.id.wannoo_list_index_body7_title);
		subtitle = (TextView)view.findViewById(R.id.wannoo_list_index_body7_subtitle);

		// Although the fields are named 10, 11 and 12, they map to entries 0, 1 and 2 here, not 1
		// to 3 as in the holder with a leading image. Keep the index in this call and in setInfo
		// the same when editing.
		setOnClickListener(view, R.id.wannoo_list_index_body7_layout10, 0);
		image10 = (ImageView)view.findViewById(
				R.id.wannoo_list_index_body7_image10);
		name10 = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_name10);
		money10 = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_money10);
		money10_m = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_money10_m);

		setOnClickListener(view, R.id.wannoo_list_index_body7_layout11, 1);
		image11 = (ImageView)view.findViewById(
				R.id.wannoo_list_index_body7_image11);
		name11 = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_name11);
		money11 = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_money11);
		money11_m = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_money11_m);

		setOnClickListener(view, R.id.wannoo_list_index_body7_layout12, 2);
		image12 = (ImageView)view.findViewById(
				R.id.wannoo_list_index_body7_image12);
		name12 = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_name12);
		money12 = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_money12);
		money12_m = (TextView)view.findViewById(
				R.id.wannoo_list_index_body7_money12_m);

		// clickMore (995) is the click code for the more button, outside the content index range.
		setOnClickListener(view, R.id.wannoo_list_index_body7_more, clickMore);
	}

	public void setInfo(final InfoIndexBody info) {
		title.setText(info.getBlock_name());
		// The subtitle comes from getBlock_subname, which the holders with only a title don't
		// read.
		subtitle.setText(info.getBlock_subname());

		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		boolean isShowPrice = info.isShowPrice();
		// In this branch each item gets both money and money_m; in the other branch money_m is
		// never passed. With isShowPrice false, every price view becomes null.
		if (AppName.isJFmall()) {
			setInfoContent(c, contentDatas, 0, image10, name10,
					isShowPrice ? money10 : null, isShowPrice ? money10_m : null);
			setInfoContent(c, contentDatas, 1, image11, name11,
					isShowPrice ? money11 : null, isShowPrice ? money11_m : null);
			setInfoContent(c, contentDatas, 2, image12, name12,
					isShowPrice ? money12 : null, isShowPrice ? money12_m : null);
		} else {
			setInfoContent(c, contentDatas, 0, image10, name10,
					isShowPrice ? money10 : null);
			setInfoContent(c, contentDatas, 1, image11, name11,
					isShowPrice ? money11 : null);
			setInfoContent(c, contentDatas, 2, image12, name12,
					isShowPrice ? money12 : null);
		}
	}
}
