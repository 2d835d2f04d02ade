/*
 * Binds an index body block with a title, a subtitle, four items and a more view. Items named 10,
 * 11, 20 and 21 take content entries 0 to 3 in that order. Each index serves both as the click
 * code on the item's layout and as the entry read in setInfo. Price display follows the block's
 * isShowPrice flag. AppName.isJFmall() picks an overload that also receives each item's second
 * price view.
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

class HolderIndexBody8 extends HolderIndexBodyBase {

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

	final ImageView image20;
	final TextView name20;
	final TextView money20;
	final TextView money20_m;

	final ImageView image21;
	final TextView name21;
	final TextView money21;
	final TextView money21_m;

	public HolderIndexBody8(View view,
							OnIndexHolderClickListener listener) {
		super(view, listener);

		title = view.findViewById(R.id.wannoo_list_index_body8_title);
		subtitle = view.findViewById(R.id.wannoo_list_index_body8_subtitle);

		// The item's whole layout, not just its image, is registered to report index 0.
		setOnClickListener(view, R.id.wannoo_list_index_body8_layout10, 0);
		image10 = view.findViewById(R.id.wannoo_list_index_body8_image10);
		name10 = view.findViewById(R.id.wannoo_list_index_body8_name10);

		money10 = view.findViewById(R.id.wannoo_list_index_body8_money10);

		money10_m = view.findViewById(R.id.wannoo_list_index_body8_money10_m);

		setOnClickListener(view, R.id.wannoo_list_index_body8_layout11, 1);
		image11 = view.findViewById(R.id.wannoo_list_index_body8_image11);
		name11 = view.findViewById(R.id.wannoo_list_index_body8_name11);

		money11 = view.findViewById(R.id.wannoo_list_index_body8_money11);

		money11_m = view.findViewById(R.id.wannoo_list_index_body8_money11_m);

		setOnClickListener(view, R.id.wannoo_list_index_body8_layout20, 2);
		image20 = view.findViewById(R.id.wannoo_list_index_body8_image20);
		name20 = view.findViewById(R.id.wannoo_list_index_body8_name20);

		money20 = view.findViewById(R.id.wannoo_list_index_body8_money20);

		money20_m = view.findViewById(R.id.wannoo_list_index_body8_money20_m);

		// The last item takes index 3. A fifth item would need a new index both here and in each
		// setInfo branch.
		setOnClickListener(view, R.id.wannoo_list_index_body8_layout21, 3);
		image21 = view.findViewById(R.id.wannoo_list_index_body8_image21);
		name21 = view.findViewById(R.id.wannoo_list_index_body8_name21);
		money21 = view.findViewById(R.id.wannoo_list_index_body8_money21);
		money21_m = view.findViewById(R.id.wannoo_list_index_body8_money21_m);

		// clickMore (995) is the click code for the more button, outside the content index range.
		setOnClickListener(view, R.id.wannoo_list_index_body8_more, clickMore);
	}

	public void setInfo(final InfoIndexBody info) {
		title.setText(info.getBlock_name());
		// Title and subtitle come straight from the block's name and subname, before any content
		// is bound.
		subtitle.setText(info.getBlock_subname());
		final Context c = itemView.getContext();
		final ArrayList<InfoIndexBodyContent> contentDatas = info.getContent();

		// Read once and applied to every item, so either all items get price views or none do.
		boolean isShowPrice = info.isShowPrice();
		if (AppName.isJFmall()) {
			setInfoContent(c, contentDatas, 0, image10, name10,
					isShowPrice ? money10 : null, isShowPrice ? money10_m : null);
			setInfoContent(c, contentDatas, 1, image11, name11,
					isShowPrice ? money11 : null, isShowPrice ? money11_m : null);
			setInfoContent(c, contentDatas, 2, image20, name20,
					isShowPrice ? money20 : null, isShowPrice ? money20_m : null);
			setInfoContent(c, contentDatas, 3, image21, name21,
					isShowPrice ? money21 : null, isShowPrice ? money21_m : null);
		} else {
			// Outside that app, the money*_m views are looked up but never passed, so
			// setInfoContent gets only one price view per item.
			setInfoContent(c, contentDatas, 0, image10, name10,
					isShowPrice ? money10 : null);
			setInfoContent(c, contentDatas, 1, image11, name11,
					isShowPrice ? money11 : null);
			setInfoContent(c, contentDatas, 2, image20, name20,
					isShowPrice ? money20 : null);
			setInfoContent(c, contentDatas, 3, image21, name21,
					isShowPrice ? money21 : null);
		}
	}
}
