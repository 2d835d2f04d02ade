package com.velnemex.index.adapter.index;

import android.content.Context;

/**
 * 首页各 holder 的点击
 */
interface OnIndexHolderClickListener {

    /**
     * @param section 0 banner，1 按钮
     * @param index   banner 页或按钮下标
     */
    void onHeadClick(Context context, int section, int index);

    /**
     * @param section 列表位置
     * @param index   内容下标，995 为“更多”
     */
    void onBodyClick(Context context, int section, int index);

    /**
     * @param section 列表位置
     */
    void onFootClick(Context context, int section);
}
