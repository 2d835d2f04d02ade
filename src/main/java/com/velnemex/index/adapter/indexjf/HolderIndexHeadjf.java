/*
 * Binds the top of the JF index list: a WBanner carousel and a fixed row of four shortcut buttons.
 * Both kinds of click go to onHeadClick of the shared listener, with type 0 and the page index for
 * a banner page, or type 1 and the slot index for a button. The constructor finds the views and
 * wires the listeners once. setBanner and setButton then fill those views from server lists on
 * each bind.
 */
package com.velnemex.index.adapter.indexjf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.view.WBanner;
import com.velnemex.index.IndexFragmentJF;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBanner;
import com.velnemex.index.info.InfoIndexButton;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * 首页头部：banner 与四个按钮
 */
class HolderIndexHeadjf extends RecyclerView.ViewHolder {

    private final WBanner mBanner;
    /**
     * Parallel arrays indexed 0 to 3 holding the clickable container, the icon and the label of
     * each shortcut slot.
     */
    private final View[] items = new View[4];
    private final ImageView[] itemsImage = new ImageView[4];
    private final TextView[] itemsName = new TextView[4];
    private final OnIndexJfHolderClickListener mListener;

    HolderIndexHeadjf(IndexFragmentJF context, final View itemView, OnIndexJfHolderClickListener listener) {
        super(itemView);
        mListener = listener;

        mBanner = itemView.findViewById(R.id.wannoo_list_index_head_banner);
        // This style draws titles inside the banner, which is why setBanner also supplies a title
        // list.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mListener.onHeadClick(itemView.getContext(), 0, position);
            }
        });

        // The three id tables use the same slot order, so index i in each table refers to the same
        // button.
        int[] itemIds = {R.id.wannoo_list_index_head_item0, R.id.wannoo_list_index_head_item1,
                R.id.wannoo_list_index_head_item2, R.id.wannoo_list_index_head_item3};
        int[] imageIds = {R.id.wannoo_list_index_head_item0_image, R.id.wannoo_list_index_head_item1_image,
                R.id.wannoo_list_index_head_item2_image, R.id.wannoo_list_index_head_item3_image};
        int[] nameIds = {R.id.wannoo_list_index_head_item0_name, R.id.wannoo_list_index_head_item1_name,
                R.id.wannoo_list_index_head_item2_name, R.id.wannoo_list_index_head_item3_name};
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so the anonymous listener below captures this slot number
            // and not the loop variable.
            final int index = i;
            items[i] = itemView.findViewById(itemIds[i]);
            itemsImage[i] = itemView.findViewById(imageIds[i]);
            itemsName[i] = itemView.findViewById(nameIds[i]);
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onHeadClick(v.getContext(), 1, index);
                }
            });
        }
    }

    /**
     * 没有 banner 时隐藏
     */
    void setBanner(ArrayList<InfoIndexBanner> list) {
        // A null or empty list hides the banner and also stops auto play, so a hidden carousel
        // does not keep cycling.
        if (list == null || list.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            mBanner.stopAutoPlay();
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // Images and titles are added in list order, so page n shows entry n and a click on page n
        // reports position n.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        for (InfoIndexBanner info : list) {
            images.add(info.getTbimage());
            titles.add(info.getTitle());
        }
        mBanner.setBannerTitles(titles);
        mBanner.setImagesAndStart(images);
    }

    /**
     * 前四个按钮，type 4 不可点，多余的位置隐藏
     */
    void setButton(ArrayList<InfoIndexButton> list) {
        // Only the first four entries are used. Slots from list.size() upward are hidden; for
        // example, a list of 2 shows slots 0 and 1 and hides slots 2 and 3.
        for (int i = 0; i < 4; i++) {
            if (i < list.size()) {
                InfoIndexButton info = list.get(i);
                items[i].setVisibility(View.VISIBLE);
                // A type 4 button stays visible but disabled, so its click listener does not fire.
                items[i].setEnabled(4 != info.getType());
                ToolsImage.loader(info.getIcon(), itemsImage[i]);
                itemsName[i].setText(info.getText());
            } else {
                items[i].setVisibility(View.GONE);
            }
        }
    }
}
