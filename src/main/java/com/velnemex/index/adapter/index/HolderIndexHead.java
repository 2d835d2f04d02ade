/*
 * Builds the header row of the index list: an image banner on top and, under it, buttons in one of
 * two layouts. When AppName.isHaitun() is true at construction the buttons are shown in a paged
 * grid inside a ViewPager; otherwise a fixed row of four slots is shown. setBanner fills the
 * banner, setButton fills the fixed row, and setButton2 fills the paged grid. Every click goes to
 * the one OnIndexHolderClickListener through onHeadClick with a context, a kind and an index: kind
 * 0 for banner pages and kind 1 for buttons.
 */
package com.velnemex.index.adapter.index;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.view.WBanner;
import com.velnemex.index.IndexFragment;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBanner;
import com.velnemex.index.info.InfoIndexButton;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页
 */
class HolderIndexHead extends RecyclerView.ViewHolder {

    private final WBanner mBanner;
    /**
     * The three id arrays are parallel: slot i in each names the container, icon and label of the
     * same button, and the constructor fills items, itemsImage and itemsName from them in that
     * order.
     */
    private final int[] itemIds = {R.id.wannoo_list_index_head_item0,
            R.id.wannoo_list_index_head_item1,
            R.id.wannoo_list_index_head_item2,
            R.id.wannoo_list_index_head_item3};
    private final int[] itemImageIds = {R.id.wannoo_list_index_head_item0_image,
            R.id.wannoo_list_index_head_item1_image,
            R.id.wannoo_list_index_head_item2_image,
            R.id.wannoo_list_index_head_item3_image};
    private final int[] itemNameIds = {R.id.wannoo_list_index_head_item0_name,
            R.id.wannoo_list_index_head_item1_name,
            R.id.wannoo_list_index_head_item2_name,
            R.id.wannoo_list_index_head_item3_name};
    private IndexFragment mContext;
    private final View[] items = new View[4];
    private final ImageView[] itemsImage = new ImageView[4];
    private final TextView[] itemsName = new TextView[4];
    private final OnIndexHolderClickListener mListener;
    private final ViewPager mViewPager;
    /**
     * Page views for the ViewPager, rebuilt on each setButton2 call with one inflated grid per
     * page of eight shown buttons.
     */
    private List<View> mViewPagerGridList = new ArrayList<>();
    /**
     * Entries whose getIs_show() equals "1", kept in input order; the grid adapters and the grid
     * click handler both index into this list.
     */
    private List<InfoIndexButton> mListButtonShow = new ArrayList<>();
    private int[] imgList = {R.mipmap.wannoo_ic_launcher, R.mipmap.wannoo_ic_launcher, R.mipmap.wannoo_ic_launcher,
            R.mipmap.wannoo_ic_launcher};

    HolderIndexHead(IndexFragment mContext, View itemView, OnIndexHolderClickListener mListener) {
        super(itemView);
        this.mContext = mContext;
        this.mListener = mListener;

        // Banner
        mBanner = itemView.findViewById(R.id.wannoo_list_index_head_banner);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position matches the index in the list given to setBanner, because
                // images and titles are added in list order.
                mListener.onHeadClick(itemView.getContext(), 0, position);
            }
        });

        if (AppName.isWyc()) {
            mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //获取mBanner布局
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            // The cast needs the banner's parent to be a LinearLayout; the height comes from the
            // screen_width_half dimension resource.
            linearParams.height = (int) itemView.getContext().getResources().getDimension(R.dimen.screen_width_half);
            mBanner.setLayoutParams(linearParams);
        } else {
            mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        }
        // Button
        for (int i = 0; i < 4; i++) {
            final int index = i;
            items[index] = itemView.findViewById(itemIds[index]);
            setOnClickListener(items[index], index);
            itemsImage[index] = itemView.findViewById(itemImageIds[index]);
            itemsName[index] = itemView.findViewById(itemNameIds[index]);
        }
        LinearLayout itemParent = itemView.findViewById(R.id.ln_index_head_item_parent);

        mViewPager = itemView.findViewById(R.id.viewPager);
        // Only one of the two button areas is visible per holder, and the choice is made once
        // here, not on each bind.
        if (AppName.isHaitun()) {
            mViewPager.setVisibility(View.VISIBLE);
            itemParent.setVisibility(View.GONE);
        } else {
            mViewPager.setVisibility(View.GONE);
            itemParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Banner数据
     */
    public void setBanner(ArrayList<InfoIndexBanner> list) {
        // A null or empty list hides the banner and stops its auto-play instead of leaving old
        // images cycling.
        if (list == null || list.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            mBanner.stopAutoPlay();
            return;
        }

        mBanner.setVisibility(View.VISIBLE);
        ArrayList<String> title = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        // Titles and images are filled in the same loop, so position i in both lists refers to
        // entry i of the input.
        for (InfoIndexBanner info : list) {
            images.add(info.getTbimage());
            title.add(info.getTitle());
        }

        // Titles are set before setImagesAndStart, which hands over the images and starts
        // playback.
        mBanner.setBannerTitles(title);
        mBanner.setImagesAndStart(images);
    }

    /**
     * 设置Button
     */
    void setButton(ArrayList<InfoIndexButton> list) {

        // The list must not be null. Only the first four entries are used: a size of 2 fills slots
        // 0 and 1 and hides 2 and 3, while a size of 6 leaves entries 4 and 5 unshown.
        int size = list.size();
        for (int i = 0; i < 4; i++) {
            if (i < size) {
                items[i].setVisibility(View.VISIBLE);
                InfoIndexButton info = list.get(i);
                // An entry whose getType() is 4 disables its container, so taps on it are not
                // delivered. Every other entry re-enables it, because the holder can be bound
                // again.
                items[i].setEnabled(4 != info.getType());
                ToolsImage.loader(info.getIcon(), itemsImage[i]);
                itemsName[i].setText(info.getText());
            } else {
                items[i].setVisibility(View.GONE);
            }
        }
    }

    void setButton2(ArrayList<InfoIndexButton> list) {
        // Both lists are cleared first, so a repeated call rebuilds the pages instead of appending
        // to them.
        mViewPagerGridList.clear();
        mListButtonShow.clear();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals("1", list.get(i).getIs_show())) {
                mListButtonShow.add(list.get(i));
            }
        }

        // 一行以内用单行高度，否则两行高度
        if (mListButtonShow.size() <= 4) {
            // These heights are raw pixel values: 3 shown buttons give 190 and 5 give 380. The
            // cast needs the pager's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearParams =  (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            linearParams.height = 190;
            mViewPager.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams =  (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            linearParams.height = 380;
            mViewPager.setLayoutParams(linearParams);
        }

        // 每页8个按钮
        int pager = (int) Math.ceil(Double.parseDouble("" + mListButtonShow.size() * 1.0 / 8.0 ));

        // pager is the page count rounded up: 10 shown buttons give 10 / 8.0 = 1.25, rounded up to
        // 2 pages; 8 buttons give exactly 1, and none give 0, which leaves the pager empty.
        for (int i = 0; i < pager; i++) {
            View item = mContext.getLayoutInflater().inflate(R.layout.fragment_nav_view_page, mViewPager, false);
            GridView mGviewnav = item.findViewById(R.id.gridview);

            // Each page gets an adapter over the whole shown list together with its page number i.
            AdapterIndexHeadNav mAdapterNav = new AdapterIndexHeadNav(mContext, mListButtonShow, i);
            mGviewnav.setAdapter(mAdapterNav);
            mAdapterNav.setListener(new AdapterIndexHeadNav.ITHeadNavListner() {
                @Override
                public void itemClick(View view, int position) {
                    // position indexes mListButtonShow as it is at click time. indexOf maps that
                    // entry back to its position in the unfiltered list passed in, returning the
                    // first equal entry if several match.
                    mListener.onHeadClick(view.getContext(), 1, list.indexOf(mListButtonShow.get(position)));
                }
            });

            mViewPagerGridList.add(item);

        }
        // A new adapter is created on each call, so earlier pages are replaced completely.
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(mViewPagerGridList);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Serves prebuilt page views directly: instantiateItem adds the view and returns the view
     * itself as the key, so isViewFromObject can compare by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList = new ArrayList<>();

        public MyViewPagerAdapter(List<View> mViewList) {
            // The page references are copied into this adapter's own list, so a later clear of
            // mViewPagerGridList does not change the pages held here.
            this.mViewList.clear();
            this.mViewList.addAll(mViewList);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container; it stays in mViewList so it can be added
            // again.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * Fixed-row clicks report kind 1 with the slot number, which is also the entry's index in the
     * list passed to setButton.
     */
    private void setOnClickListener(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onHeadClick(v.getContext(), 1, index);
            }
        });
    }

}
