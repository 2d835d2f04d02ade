/*
 * TextView that always reports itself as focused, so a marquee set in the layout keeps scrolling
 * without the view holding real focus.
 */
package com.velnemex.earnings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的跑马灯文字（布局中 singleLine + ellipsize="marquee"）
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 不需要焦点也滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
