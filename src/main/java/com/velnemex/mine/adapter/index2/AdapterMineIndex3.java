/*
 * Feeds a RecyclerView for the personal center: an optional user row first, then the grid buttons,
 * then the full-width list buttons, all in one flat position range. setData copies the three parts
 * into adapter-owned state and refreshes. getMode turns a position into a row kind, and getBtn
 * turns it into a button. Each Holder is built for one kind and reports taps to the listener
 * passed in at construction.
 */
package com.velnemex.mine.adapter.index2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineIndex2;
import com.velnemex.mine.info.InfoMineIndex2Btn;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心：用户块，之后是两列按钮（grid）和整行按钮（list）
 */
public class AdapterMineIndex3 extends RecyclerView.Adapter<AdapterMineIndex3.Holder> {

    /**
     * Called from every holder's click handler, so a null listener fails only when a row is
     * tapped.
     */
    private final OnMineIndex2ItemClickListener listener;
    /**
     * Null means there is no user row, so every position is shifted by zero rather than one.
     */
    private InfoMineIndex2.Top top;
    /**
     * Copies owned by the adapter, so later changes to the source InfoMineIndex2 lists are not
     * seen until the next setData.
     */
    private final List<InfoMineIndex2Btn> grid = new ArrayList<>();
    private final List<InfoMineIndex2Btn> list = new ArrayList<>();

    public AdapterMineIndex3(OnMineIndex2ItemClickListener listener) {
        this.listener = listener;
    }

    // null 时清空
    public void setData(InfoMineIndex2 data) {
        // Both lists are cleared before refilling, so a null data or null list leaves that section
        // empty rather than stale.
        top = data == null ? null : data.getTop();
        grid.clear();
        list.clear();
        if (data != null && data.getGrid() != null) {
            grid.addAll(data.getGrid());
        }
        if (data != null && data.getList() != null) {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    // 两列的按钮占一列
    public boolean isGrid(int position) {
        // The user row and the list rows both return false; only positions inside the grid section
        // return true.
        return getMode(position) == EnumMineIndex2ItemMode.GRID;
    }

    private int getUserCount() {
        return top == null ? 0 : 1;
    }

    /**
     * Worked example with a top, 3 grid and 2 list buttons: position 0 is USER, 1 to 3 are GRID
     * (indexes 0 to 2), and 4 and 5 are LIST (indexes 0 and 1).
     */
    private EnumMineIndex2ItemMode getMode(int position) {
        if (position < getUserCount()) {
            return EnumMineIndex2ItemMode.USER;
        }
        return position - getUserCount() < grid.size() ? EnumMineIndex2ItemMode.GRID : EnumMineIndex2ItemMode.LIST;
    }

    private InfoMineIndex2Btn getBtn(int position) {
        int index = position - getUserCount();
        // Past the grid the index is rebased onto list, so position 5 above reads list.get(5 - 1 -
        // 3), which is list.get(1).
        return index < grid.size() ? grid.get(index) : list.get(index - grid.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type, and onCreateViewHolder turns it back into the same enum,
        // so both rely on one constant order.
        return getMode(position).ordinal();
    }

    @Override
    public int getItemCount() {
        return getUserCount() + grid.size() + list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EnumMineIndex2ItemMode mode = EnumMineIndex2ItemMode.values()[viewType];
        // Any mode other than USER and GRID uses the full-width item layout.
        int layout = mode == EnumMineIndex2ItemMode.USER ? R.layout.wannoo_list_mine_index_user
                : mode == EnumMineIndex2ItemMode.GRID ? R.layout.wannoo_list_mine_index3_grid
                : R.layout.wannoo_list_mine_index_item;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), mode);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A USER holder only exists while top is non-null, because getUserCount is 0 otherwise, so
        // setTop never receives null from here.
        if (holder.mode == EnumMineIndex2ItemMode.USER) {
            holder.setTop(top);
        } else {
            holder.setBtn(getBtn(position));
        }
    }

    /**
     * An inner class, not static, so its click handler can reach the adapter's listener.
     */
    class Holder extends RecyclerView.ViewHolder {

        private final EnumMineIndex2ItemMode mode;
        private final ImageView image;
        private final TextView title;
        /**
         * Stays null for a user holder; for button holders it is replaced on each bind, so a
         * reused view reports its latest button.
         */
        private InfoMineIndex2Btn btn;

        Holder(View itemView, EnumMineIndex2ItemMode mode) {
            super(itemView);
            this.mode = mode;
            boolean user = mode == EnumMineIndex2ItemMode.USER;
            // The grid and full-width layouts share the item ids; only the user layout has its
            // own.
            image = itemView.findViewById(user ? R.id.wannoo_mine_user_image : R.id.wannoo_mine_item_icon);
            title = itemView.findViewById(user ? R.id.wannoo_mine_user_name : R.id.wannoo_mine_item_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads btn when tapped, not when created, so the callback gets the button
                    // bound at that moment, or null for the user row.
                    listener.onItemClick(title, Holder.this.mode, btn);
                }
            });
        }

        void setTop(InfoMineIndex2.Top top) {
            title.setText(top.getNickname());
            ToolsImage.loaderUser(image.getContext(), top.getHeadimg(), image);
            TextView grade = itemView.findViewById(R.id.wannoo_mine_user_grade);
            grade.setText(top.getGrade());
            // An empty or null grade hides the view instead of showing a blank line.
            grade.setVisibility(TextUtils.isEmpty(top.getGrade()) ? View.GONE : View.VISIBLE);
            // The state view in the user layout is always hidden by this adapter.
            itemView.findViewById(R.id.wannoo_mine_user_state).setVisibility(View.GONE);
        }

        void setBtn(InfoMineIndex2Btn btn) {
            this.btn = btn;
            title.setText(btn.getTitle());
            ToolsImage.loader(btn.getIcon(), image);
        }
    }
}
