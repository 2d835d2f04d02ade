/*
 * Binds the hot-goods block: a two-column grid of goods, a horizontal strip of categories, and
 * four tab texts. Category taps from AdapterIndexCate go to the listener's onCateClick with the
 * category id. Tab taps mark the tapped tab as selected and call onHotClick with its number from 1
 * to 4. The holder fetches nothing itself; the lists change only when the caller passes new data
 * to setHotData and setCateData, which hand it straight to the adapters.
 */
package com.velnemex.index.adapter.indexjf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexCate;
import com.velnemex.index.info.InfoIndexGoodsHot;

import java.util.ArrayList;

/**
 *         热门商品与分类模块
 */

public class HolderIndexBodyHot extends HolderIndexBodyBasejf {
    /**
     * Grid of hot goods, filled only through setHotData.
     */
    private final RecyclerView mRecyclerView;
    private final AdapterIndexHot mAdapterIndexHot;

    private final RecyclerView mRecyclerCate;
    private final AdapterIndexCate mAdapterIndexCate;

    /**
     * The same object as the base class's mListener; the category callback and all four tab
     * handlers call through this field.
     */
    private OnIndexJfHolderClickListener mHolderListener;

    private final TextView mTv1;
    private final TextView mTv2;
    private final TextView mTv3;
    private final TextView mTv4;

    public HolderIndexBodyHot(View itemView, OnIndexJfHolderClickListener listener) {
        super(itemView, listener);
        mHolderListener = listener;

        mRecyclerView = itemView.findViewById(R.id.recyclerView);
        // Two spans per row for the hot-goods grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        mAdapterIndexHot = new AdapterIndexHot(itemView.getContext());
        mRecyclerView.setAdapter(mAdapterIndexHot);


        mRecyclerCate = itemView.findViewById(R.id.recyclercate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        // The category strip scrolls sideways instead of stacking vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerCate.setLayoutManager(linearLayoutManager);
        mAdapterIndexCate = new AdapterIndexCate(itemView.getContext());
        mRecyclerCate.setAdapter(mAdapterIndexCate);

        // Passes the category id from AdapterIndexCate on unchanged; this holder does not keep it.
        mAdapterIndexCate.setListener(new AdapterIndexCate.ITListener() {
            @Override
            public void onItemCateListener(String cat_id) {
                mHolderListener.onCateClick(cat_id);
            }
        });

        mTv1 = itemView.findViewById(R.id.tv_1);
        mTv2 = itemView.findViewById(R.id.tv_2);
        mTv3 = itemView.findViewById(R.id.tv_3);
        mTv4 = itemView.findViewById(R.id.tv_4);

        // Tab 1 starts selected; the other three keep their layout state until a tab is tapped.
        mTv1.setSelected(true);

        // Each tab handler clears the other three tabs and selects itself before notifying, so the
        // highlight moves even if the listener does nothing. Tapping the tab that is already
        // selected still calls onHotClick again.
        mTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv1.setSelected(true);
                mTv2.setSelected(false);
                mTv3.setSelected(false);
                mTv4.setSelected(false);

                // Tabs report numbers starting at 1, unlike the column indexes from 0 used by the
                // base class clicks.
                mHolderListener.onHotClick(1);
            }
        });
        mTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv1.setSelected(false);
                mTv2.setSelected(true);
                mTv3.setSelected(false);
                mTv4.setSelected(false);
                mHolderListener.onHotClick(2);
            }
        });
        mTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv1.setSelected(false);
                mTv2.setSelected(false);
                mTv3.setSelected(true);
                mTv4.setSelected(false);
                mHolderListener.onHotClick(3);
            }
        });
        mTv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv1.setSelected(false);
                mTv2.setSelected(false);
                mTv3.setSelected(false);
                mTv4.setSelected(true);
                mHolderListener.onHotClick(4);
            }
        });

    }



    /**
     * Replaces the grid's goods; no tab state is changed here.
     */
    public  void setHotData(ArrayList<InfoIndexGoodsHot.GlistBean> data){
        mAdapterIndexHot.setData(data);
    }

    /**
     * Replaces the category strip's items through the adapter.
     */
    public  void setCateData(ArrayList<InfoIndexCate> data){
        mAdapterIndexCate.setData(data);
    }
}
