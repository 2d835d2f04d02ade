/*
 * Feeds the personal-center RecyclerView: position 0 is always the user row, and positions from 1
 * upward hold entries from InfoMineIndexNew. Item data and user data are set separately, and each
 * setter refreshes only what it touches. The user row shows a logged-out state when user is null.
 * Every click goes to one OnItemListener<String>, with -1 and null for the user row, or with the
 * entry's list index and link_url.
 */
package com.velnemex.mine.adapter.index;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineIndexNew;
import com.velnemex.mine.info.InfoMineIndexUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心列表：第一行用户信息（未登录时点击登录），之后是模板入口
 * 点击用户行回调 position -1，入口回调其序号与 link_url
 */
public class AdapterMineIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_USER = 0;
    private static final int TYPE_ITEM = 1;

    private final OnItemListener<String> listener;
    /**
     * The adapter's own list; setItemData copies entries into it instead of keeping the caller's
     * list.
     */
    private final List<InfoMineIndexNew.Item> items = new ArrayList<>();
    /**
     * Null means logged out; it is bound only into row 0.
     */
    private InfoMineIndexUser user;

    public AdapterMineIndex(OnItemListener<String> listener) {
        this.listener = listener;
    }

    public void setItemData(InfoMineIndexNew data) {
        // Clearing first means a null response or null list leaves only the user row, so
        // getItemCount becomes 1.
        items.clear();
        if (data != null && data.getList() != null) {
            items.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    // null：未登录
    public void setDataUser(InfoMineIndexUser user) {
        this.user = user;
        // Only row 0 is refreshed, because the user row is always at position 0.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_USER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the entries to make room for the user row; with 3 entries there are 4
        // rows, and positions 1 to 3 map to items 0 to 2.
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_USER) {
            return new HolderUser(inflater.inflate(R.layout.wannoo_list_mine_index_user, parent, false));
        }
        return new HolderItem(inflater.inflate(R.layout.wannoo_list_mine_index_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class; entries are shifted by one, so position 4 binds
        // items.get(3) with index 3.
        if (holder instanceof HolderUser) {
            ((HolderUser) holder).setData(user);
        } else {
            ((HolderItem) holder).setData(position - 1, items.get(position - 1));
        }
    }

    private class HolderUser extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView name;
        private final TextView grade;
        private final TextView state;

        HolderUser(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wannoo_mine_user_image);
            name = itemView.findViewById(R.id.wannoo_mine_user_name);
            grade = itemView.findViewById(R.id.wannoo_mine_user_grade);
            state = itemView.findViewById(R.id.wannoo_mine_user_state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 with a null link marks the user row for the listener, whether the user is
                    // logged in or not.
                    listener.click(v, -1, null);
                }
            });
        }

        void setData(InfoMineIndexUser user) {
            // Logged out: default avatar, login prompt, and grade and state hidden; the early
            // return skips the logged-in branch.
            if (user == null) {
                image.setImageResource(com.velnemex.base.R.drawable.wannoo_ic_image_user);
                name.setText("登录/注册");
                grade.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                return;
            }
            // Grade and state are made visible again below, because an earlier logged-out bind may
            // have hidden them.
            ToolsImage.loaderUser(image.getContext(), user.getImage(), image);
            name.setText(user.getName());
            grade.setText("会员等级 " + user.getGrade());
            grade.setVisibility(View.VISIBLE);
            state.setText(user.isState() ? "已认证" : "未认证");
            // The selected state follows isState, so a state-based style can tell verified from
            // unverified.
            state.setSelected(user.isState());
            state.setVisibility(View.VISIBLE);
        }
    }

    private class HolderItem extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;
        /**
         * Refreshed on every bind, so the click listener, set once in the constructor, reports the
         * entry this holder shows now.
         */
        private int index;
        private String linkUrl;

        HolderItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.wannoo_mine_item_icon);
            title = itemView.findViewById(R.id.wannoo_mine_item_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(v, index, linkUrl);
                }
            });
        }

        void setData(int index, InfoMineIndexNew.Item item) {
            // index is the entry position, already one less than the adapter position.
            this.index = index;
            linkUrl = item.getLink_url();
            title.setText(item.getTitle());
            ToolsImage.loader(item.getIcon(), icon);
        }
    }
}
