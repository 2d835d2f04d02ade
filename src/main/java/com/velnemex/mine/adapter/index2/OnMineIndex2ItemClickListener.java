/*
 * Tap callback for personal center rows, getting the row's title view, its row kind and its
 * button.
 */
package com.velnemex.mine.adapter.index2;

import android.view.View;

import com.velnemex.mine.info.InfoMineIndex2Btn;

public interface OnMineIndex2ItemClickListener {
    // btn 在用户块时为 null
    void onItemClick(View tvTitle, EnumMineIndex2ItemMode mode, InfoMineIndex2Btn btn);
}
