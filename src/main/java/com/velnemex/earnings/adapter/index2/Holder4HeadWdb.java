/*
 * Binds the header row of an earnings index list, whose child views are looked up once in the
 * constructor and then filled by setInfo. The constructor also sets the grade area by AppName
 * checks: it hides or shows the right-side and logo views, or wires a click that opens a web page.
 * setInfo stores the model in the shared info field and fills the texts and grade image. It then
 * rebuilds the type rows and, after a delay, sizes and loads the background. The notice text click
 * reads that same field and shows the full notice in a dialog.
 */
package com.velnemex.earnings.adapter.index2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.earnings.MarqueTextView;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarnings3IndexTop;
import com.velnemex.earnings.info.InfoEarnings3IndexType;

import java.util.List;

class Holder4HeadWdb extends Holder4BodyWdb {

    private final ImageView bg;
    private final LinearLayout gradeLayout;
    private final ImageView gradeImage;
    private final TextView gradeTitle;
    private final TextView gradeMessage;
    private final ImageView noticeImage;
    private final MarqueTextView noticeText;
    private final LinearLayout itemLayout;

    /**
     * Set only by setInfo and read by the notice click listener. It is null until the first bind,
     * and again after setInfo(null).
     */
    private InfoEarnings3IndexTop info;

    Holder4HeadWdb(View itemView, OnEarningsIndex4ItemClickListener onItemClickListener) {
        super(itemView, onItemClickListener);

        bg = (ImageView) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_bg);
        gradeLayout = (LinearLayout) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_grade_layout);
        gradeImage = (ImageView) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_grade_image);
        gradeTitle = (TextView) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_grade_title);
        gradeMessage = (TextView) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_grade_message);
        noticeImage = (ImageView) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_notice_image);
        noticeText = (MarqueTextView) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_notice_text);
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any bind, or after a bind with null, do nothing.
                if (info == null) return;
                ToolsDialog.showHintDialogCancelableTrue(v.getContext(), info.getNotice(), null);
            }
        });
        itemLayout = (LinearLayout) itemView.findViewById(R.id.wannoo_list_earnings_index3_head_item_layout);

        // At most one branch applies. If none match, the right-side and logo views keep their
        // layout defaults and get no click handler.
        if (AppName.isJbsc()) {
            itemView.findViewById(R.id.wannoo_list_earnings_index4_head_grade_right).setVisibility(View.GONE);
            itemView.findViewById(R.id.wannoo_list_earnings_index4_head_grade_logo).setVisibility(View.VISIBLE);

        } else if (AppName.isJFmall()) {
            itemView.findViewById(R.id.wannoo_list_earnings_index4_head_grade_right).setVisibility(View.GONE);
            itemView.findViewById(R.id.wannoo_list_earnings_index4_head_grade_logo).setVisibility(View.GONE);

        } else if (AppName.isWyc() || AppName.isLuqijiu() || AppName.isTynb() || AppName.isHaitun()) {
            itemView.findViewById(R.id.wannoo_list_earnings_index4_head_grade_right).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToolsSkip.toActivity(v.getContext(), WebIdentifyName.level);
                        }
                    }
            );
        }
    }

    public void setInfo(final InfoEarnings3IndexTop info, final int lid) {
        this.info = info;
        // A null model only clears the stored reference, so the views keep showing what the
        // previous bind put there.
        if (info == null) return;

        // INVISIBLE, not GONE, keeps the image's space in the layout for non-JFmall variants. The
        // image is still loaded either way.
        gradeImage.setVisibility(AppName.isJFmall() ? View.VISIBLE : View.INVISIBLE);
        ToolsImage.loader(info.getLfimg(), gradeImage);
        gradeTitle.setText(info.getTip1());
        gradeMessage.setText(info.getTip2());
        noticeText.setText(info.getNotice());
        // Holders are re-bound, so rows from the previous bind are removed first; otherwise they
        // would pile up.
        itemLayout.removeAllViews();

        List<InfoEarnings3IndexType> data = info.getData();
        int size = data.size();

        // Haitun adds every type, with a divider between neighbours: 3 types give row, divider,
        // row, divider, row, which is 5 children. JFmall adds only the first type and nothing for
        // an empty list. Other variants add no rows.
        if (AppName.isHaitun()) {
            for (int i = 0; i < size; i++) {
                InfoEarnings3IndexType type = data.get(i);
                // The lid is written onto the model object itself before toAddView builds its row.
                type.setLid(lid);
                toAddView(itemLayout, type);

                if (i != size - 1) {
                    // With a null root, the divider layout's own root layout attributes are not
                    // applied, so addView gives it LinearLayout's default params.
                    View view = inflater.inflate(R.layout.wannoo_list_earnings_index3_head_type_divide, null);
                    itemLayout.addView(view);
                }
            }
        } else if (AppName.isJFmall() && size > 0) {

            InfoEarnings3IndexType type = data.get(0);
            type.setLid(lid);
            toAddView(itemLayout, type);
        }

        // Stretch the background over the laid-out header content, then load it
        itemLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 1000 ms delay both layouts have normally been measured. The background
                // is then made as tall as their sum, for example 300 + 120 = 420 px. Its params
                // must be RelativeLayout params for the cast to work. The image is taken from the
                // info captured at bind time.
                int height = itemLayout.getHeight() + gradeLayout.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
                params.height = height;
                bg.setLayoutParams(params);
                ToolsImage.loader(info.getBgimg(), bg);
            }
        }, 1000);
    }
}
