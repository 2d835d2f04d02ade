// Small stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x) BaseQuickAdapter, written for this project.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One row layout per item. Optional extra rows: the empty view (shown instead of the items when
 * the list is empty) and the load-more footer (after the items, once a load-more listener is set).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_EMPTY = 0x10000555, TYPE_FOOTER = 0x10000333;
    private static final int MORE_IDLE = 0, MORE_LOADING = 1, MORE_END = 2;

    protected Context mContext;
    private final int layoutResId;
    private List<T> mData;
    private View emptyView;
    private OnItemClickListener itemClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int moreState = MORE_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addData(Collection<? extends T> newData) {
        int old = mData.size();
        mData.addAll(newData);
        if (old == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(old, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** Adds a footer row; when it gets shown, listener.onLoadMoreRequested() is called once. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        moreState = MORE_IDLE;
        notifyDataSetChanged();
    }

    /** The page has arrived; the next time the footer shows, another page is requested. */
    public void loadMoreComplete() {
        moreState = MORE_IDLE;
        if (hasFooter()) notifyItemChanged(getItemCount() - 1);
    }

    /** No more pages: the footer shows an end hint and no longer requests. */
    public void loadMoreEnd() {
        moreState = MORE_END;
        if (hasFooter()) notifyItemChanged(getItemCount() - 1);
    }

    private boolean showEmpty() {
        return emptyView != null && mData.isEmpty();
    }

    private boolean hasFooter() {
        return loadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) return 1;
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return TYPE_EMPTY;
        return position < mData.size() ? 0 : TYPE_FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = box;
        } else if (viewType == TYPE_FOOTER) {
            view = makeFooter(mContext);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (emptyView.getParent() != box) {
                if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                box.removeAllViews();
                box.addView(emptyView);
            }
        } else if (type == TYPE_FOOTER) {
            LinearLayout footer = (LinearLayout) holder.itemView;
            footer.getChildAt(0).setVisibility(moreState == MORE_END ? View.GONE : View.VISIBLE);
            ((TextView) footer.getChildAt(1)).setText(moreState == MORE_END ? "没有更多数据了" : "正在加载...");
            if (moreState == MORE_IDLE) {
                moreState = MORE_LOADING;
                final RequestLoadMoreListener l = loadMoreListener;
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        l.onLoadMoreRequested();
                    }
                };
                if (recyclerView != null) recyclerView.post(ask);
                else holder.itemView.post(ask);
            }
        } else {
            convert(holder, mData.get(position));
        }
    }

    private static View makeFooter(Context c) {
        LinearLayout footer = new LinearLayout(c);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressBar(c, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(c);
        text.setPadding(pad, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    /** In a grid the empty view and the footer take the full row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
            grid.setSpanSizeLookup(new FullSpan(grid));
        }
    }

    private class FullSpan extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup base;

        FullSpan(GridLayoutManager grid) {
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            this.grid = grid;
            this.base = old instanceof BaseQuickAdapter.FullSpan ? ((FullSpan) old).base : old;
        }

        @Override
        public int getSpanSize(int position) {
            int type = getItemViewType(position);
            return type == TYPE_EMPTY || type == TYPE_FOOTER ? grid.getSpanCount() : base.getSpanSize(position);
        }
    }
}
