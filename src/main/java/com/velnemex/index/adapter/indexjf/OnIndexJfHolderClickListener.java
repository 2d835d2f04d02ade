package com.velnemex.index.adapter.indexjf;

import android.content.Context;

/**
 * 首页（JF）各 holder 的点击
 */
interface OnIndexJfHolderClickListener {

    /**
     * @param type     0 banner，1 按钮
     * @param position banner 页或按钮下标
     */
    void onHeadClick(Context context, int type, int position);

    /**
     * @param position 列表位置
     * @param index    内容下标，995 为“更多”
     */
    void onBodyClick(Context context, int position, int index);

    /**
     * @param position 爆款标签 1..4
     */
    void onHotClick(int position);

    void onCateClick(String cateId);

    void onFootClick(Context context, int position);
}
