// Small stand-in for XRecyclerView 1.5 LoadingMoreFooter, written for this project.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The last row of an XRecyclerView: a spinner and the loading hint, the no-more hint, or nothing. */
public class LoadingMoreFooter extends LinearLayout {

    static final int STATE_COMPLETE = 0, STATE_LOADING = 1, STATE_NOMORE = 2;

    private final ProgressBar progress;
    private final TextView text;
    private String loadingHint = "正在加载...", noMoreHint = "没有更多了";
    private int state = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setPadding(0, pad, 0, pad);
        addView(progress);
        text = new TextView(context);
        text.setPadding(pad, pad, pad, pad);
        addView(text);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        setState(state);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        setState(state);
    }

    /** STATE_COMPLETE hides both children, so the row has no height. */
    void setState(int s) {
        state = s;
        progress.setVisibility(s == STATE_LOADING ? VISIBLE : GONE);
        text.setVisibility(s == STATE_COMPLETE ? GONE : VISIBLE);
        text.setText(s == STATE_NOMORE ? noMoreHint : loadingHint);
    }
}
