/*
 * Lists category names as tappable text cells in a RecyclerView and keeps one of them highlighted.
 * setData replaces the contents, and the highlight follows each entry's own check flag. A tap
 * reports the category id to ITListener, moves the flag to the tapped entry and rebinds every
 * cell.
 */
package com.velnemex.index.adapter.indexjf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexCate;

import java.util.ArrayList;

/**
 * 首页商品分类列  adapter
 */
public class AdapterIndexCate extends RecyclerView.Adapter<AdapterIndexCate.ViewHolder> {

    private Context mContext;
    private ArrayList<InfoIndexCate> mListCate = new ArrayList<>();
    private ITListener mListener;


    public AdapterIndexCate(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents instead of appending; the list holds the caller's objects, so check
     * flags changed on a tap are visible to the caller too.
     */
    public void setData(ArrayList<InfoIndexCate> li) {
        mListCate.clear();
        mListCate.addAll(li);

        notifyDataSetChanged();
    }

    public void setListener(ITListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cate_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.mTvCate.setText(mListCate.get(position).getCategory_name());
        viewHolder.mTvCate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first; then every entry is unchecked, only the tapped one
                // is checked, and a full rebind moves the highlight. position is the one captured
                // at bind time.
                mListener.onItemCateListener(mListCate.get(position).getCategory_id());
                for (int i = 0; i < mListCate.size(); i++) {
                    mListCate.get(i).setCheck(false);
                }
                mListCate.get(position).setCheck(true);
                notifyDataSetChanged();
            }
        });

        // Selection is set in both directions because recycled holders may still carry the state
        // of an earlier entry.
        if (mListCate.get(position).isCheck()) {
            viewHolder.mTvCate.setSelected(true);
        } else {
            viewHolder.mTvCate.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return mListCate.size();
    }

    public interface ITListener {
        void onItemCateListener(String cid);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvCate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvCate = itemView.findViewById(R.id.tv_cate);
        }
    }
}
