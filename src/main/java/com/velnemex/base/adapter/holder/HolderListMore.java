/*
 * View holder for the list footer that shows a loading state and reports taps together with that
 * state. setData stores the mode and updates visibility and text. The click handler reads the
 * stored mode at tap time, so the listener decides what to do, such as retrying after ERROR.
 */
package com.velnemex.base.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;

/**
 * 列表底部“更多”（布局 wannoo_list_more）
 */
public class HolderListMore extends RecyclerView.ViewHolder {

    private final TextView text;
    /**
     * Null until the first setData; a tap before that passes null.
     */
    private EnumListMore mode;

    public HolderListMore(View itemView, final OnListMoreListener listener) {
        super(itemView);
        text = itemView.findViewById(R.id.wannoo_list_more_text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on the footer do nothing.
                if (listener != null) {
                    listener.onClick(text, mode);
                }
            }
        });
    }

    public void setData(EnumListMore mode) {
        this.mode = mode;
        // NONE hides the whole row; every other state shows it.
        itemView.setVisibility(mode == EnumListMore.NONE ? View.GONE : View.VISIBLE);
        // mode must not be null, because a switch on null throws NullPointerException.
        switch (mode) {
            case LOADING:
                text.setText("加载中...");
                break;
            case ERROR:
                text.setText("加载失败，点击重试");
                break;
            case SUCCEED:
                text.setText("点击加载更多");
                break;
            // Only NONE reaches this branch, so this text is set on a row that is hidden.
            default:
                text.setText("没有更多了");
                break;
        }
    }
}
