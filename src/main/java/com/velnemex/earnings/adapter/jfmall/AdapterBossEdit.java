/*
 * Shows a selectable list of cards in a RecyclerView: default cards first, then user-added cards,
 * then one footer row. Selection is single across both lists. A check tap clears every flag, marks
 * one bean, remembers it in mDefaultBean or mUserAddBean, reports it through ITListener and
 * refreshes all rows. On each bind, the remembered bean's checked flag is copied onto the list
 * item with the same id. This way a selection passed in through setSelectBean, or kept across
 * setData with new objects, still shows. User cards also get an edit panel for deleting or
 * editing, shown by long press or forced by setVisi. Taps call mListener, which is never
 * null-checked, so setListener is expected before the user interacts.
 */
package com.velnemex.earnings.adapter.jfmall;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.jfmall.InfoBossEdit;

import java.util.ArrayList;
import java.util.List;

public class AdapterBossEdit extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types by position: HEAD for default cards, BODY for user cards, FOOT for the single
     * trailing row. HEAD and BODY inflate the same item layout.
     */
    private static final int HEAD = 0;
    private static final int BODY = 1;
    private static final int FOOT = 2;
    private Context mContext;
    /**
     * Adapter-owned copies, filled only by setData. Positions index the default list first, then
     * the user list.
     */
    private List<InfoBossEdit.DefaultBean> mDefaultBeans = new ArrayList<>();
    private List<InfoBossEdit.UserAddBean> mUserAddBeans = new ArrayList<>();
    /**
     * Last chosen user card. It may be a different object from the list entry with the same id, so
     * binding matches by id.
     */
    private InfoBossEdit.UserAddBean mUserAddBean;
    /**
     * When true, every bound user card shows its edit panel. When false, binding hides it again.
     */
    private boolean mIsVisi;
    private int mSelectUserPos;
    private int mSelectDefaulPos;
    private InfoBossEdit.DefaultBean mDefaultBean;
    private ITListener mListener;

    public AdapterBossEdit(Context context) {
        mContext = context;
    }


    /**
     * Clears and copies, so later changes to the caller's lists do not reach the adapter. A null
     * list makes addAll throw.
     */
    public void setData(List<InfoBossEdit.DefaultBean> defaultBeans, List<InfoBossEdit.UserAddBean> userAddBeans) {
        mUserAddBeans.clear();
        mUserAddBeans.addAll(userAddBeans);
        mDefaultBeans.clear();
        mDefaultBeans.addAll(defaultBeans);
        notifyDataSetChanged();
    }

    public void setListener(ITListener listener) {
        mListener = listener;
    }

    /**
     * Either bean may be null. They only take effect at bind time, where their checked flag is
     * copied onto the list item with the matching id.
     */
    public void setSelectBean(InfoBossEdit.DefaultBean defaultBean, InfoBossEdit.UserAddBean userAddBean) {
        this.mDefaultBean = defaultBean;
        mUserAddBean = userAddBean;
        notifyDataSetChanged();
    }

    public void setSelectPos(int defaultPos, int userPos) {
        mSelectDefaulPos = defaultPos;
        mSelectUserPos = userPos;
        notifyDataSetChanged();
    }

    public void setVisi(boolean isVisi) {
        this.mIsVisi = isVisi;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.boss_card_edit_item, parent, false);
            return new ViewHolderHead(view);
        } else if (viewType == BODY) {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.boss_card_edit_item, parent, false);
            return new ViewHolderBody(view);
        } else {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.boss_card_edit_foot, parent, false);
            return new ViewHolderFoot(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == HEAD) {
            setHeadData((ViewHolderHead) holder, position);
        } else if (viewType == BODY) {
            setBodyData((ViewHolderBody) holder, position);
        } else {
            ((ViewHolderFoot) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFootItemClick();
                }
            });
        }

    }

    private void setHeadData(@NonNull ViewHolderHead holder, final int position) {
        // Head rows come first, so the position is also the index into mDefaultBeans.
        final InfoBossEdit.DefaultBean defaultBean = mDefaultBeans.get(position);
        holder.mTvDefaulTitle.setText(defaultBean.getTitle());

        // TextUtils.isEmpty covers both null and "", and either case shows the placeholder
        // drawable.
        if (TextUtils.isEmpty(defaultBean.getLogo())) {
            holder.mImgLogo.setImageResource(R.drawable.boss_defaul_bg);
        } else {
            ToolsImage.loader(mContext, defaultBean.getLogo(), holder.mImgLogo);
        }

        // The remembered user bean is cleared as well as the lists, because it may not be an
        // object in mUserAddBeans. The full refresh redraws every other row as unchecked.
        holder.mImgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("setListener" + position);
                for (InfoBossEdit.DefaultBean bean : mDefaultBeans) {
                    bean.setChecked(false);
                }
                for (InfoBossEdit.UserAddBean bean : mUserAddBeans) {
                    bean.setChecked(false);
                }
                if (mUserAddBean != null) {
                    mUserAddBean.setChecked(false);
                }

                defaultBean.setChecked(true);
                mDefaultBean = defaultBean;
                // The "defaul" string tells the listener this came from a default card; user cards
                // send "user".
                mListener.onCheckClick(defaultBean.getId(), defaultBean, null, "defaul");
                AdapterBossEdit.this.notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(defaultBean.getId(), "defaul");
            }
        });
        // Example: setSelectBean(bean with id "5", checked) followed by setData with new objects
        // still shows id "5" checked, because the flag is copied by id here. TextUtils.equals also
        // treats two null ids as equal.
        if (mDefaultBean != null) {
            if (TextUtils.equals(mDefaultBean.getId(), defaultBean.getId())) {
                defaultBean.setChecked(mDefaultBean.isChecked());
            }
        }
        if (defaultBean.isChecked()) {
            holder.mImgCheck.setSelected(true);
        } else {
            holder.mImgCheck.setSelected(false);
        }
    }

    /**
     * Body rows occupy positions from the default count up to, but not including, defaults plus
     * users. With 2 defaults and 3 users, positions 2 to 4 map to user indexes 0 to 2. Any other
     * position binds nothing.
     */
    private void setBodyData(@NonNull final ViewHolderBody holder, final int position) {
        L.e("onBindViewHolder" + mUserAddBeans.size() + "==" + position);
        if (position >= mDefaultBeans.size() && position < (mDefaultBeans.size() + mUserAddBeans.size())) {
            final InfoBossEdit.UserAddBean userAddBean = mUserAddBeans.get(position - mDefaultBeans.size());
            holder.mTvDefaulTitle.setText(userAddBean.getTitle());
            holder.mImgLogo.setImageResource(R.drawable.boss_defaul_bg);

            // Applied on every bind, so a panel opened by long press on a recycled holder is reset
            // to the mIsVisi state.
            if (mIsVisi) {
                holder.mLnEdit.setVisibility(View.VISIBLE);
            } else {
                holder.mLnEdit.setVisibility(View.GONE);
            }
            // Reveals the panel on this holder only. Returning false leaves the long press
            // unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.mLnEdit.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Of the two dialog callbacks, the first only hides the panel and the second
                    // asks the listener to delete by id. The adapter does not remove the row
                    // itself; the list changes only through a later setData.
                    ToolsDialog.showDialogCancelableTrue(mContext, "确认删除?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holder.mLnEdit.setVisibility(View.GONE);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mListener.deleteBossCard(userAddBean.getId());
                        }
                    });
                }
            });
            holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing reuses onItemClick with the "user" type.
                    mListener.onItemClick(userAddBean.getId(), "user");
                }
            });
            // Same single-selection steps as the head check, and it also hides this row's edit
            // panel.
            holder.mImgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mLnEdit.setVisibility(View.GONE);

                    for (InfoBossEdit.UserAddBean bean : mUserAddBeans) {
                        bean.setChecked(false);
                    }
                    for (InfoBossEdit.DefaultBean bean : mDefaultBeans) {
                        bean.setChecked(false);
                    }
                    if (mDefaultBean != null) {
                        mDefaultBean.setChecked(false);
                    }

                    userAddBean.setChecked(true);
                    mUserAddBean = userAddBean;
                    mListener.onCheckClick(userAddBean.getId(), null, userAddBean, "user");
                    AdapterBossEdit.this.notifyDataSetChanged();
                }
            });
            // Same id-based copy of the remembered flag as for default cards.
            if (mUserAddBean != null) {
                if (TextUtils.equals(mUserAddBean.getId(), userAddBean.getId())) {
                    userAddBean.setChecked(mUserAddBean.isChecked());
                }
            }
            if (userAddBean.isChecked()) {
                holder.mImgCheck.setSelected(true);
            } else {
                holder.mImgCheck.setSelected(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mDefaultBeans.size()) {
            return HEAD;
        } else if (getItemCount() - 1 == position) {
            return FOOT;
        } else {
            return BODY;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, which is present even when both lists are empty.
        return mUserAddBeans.size() + mDefaultBeans.size() + 1;
    }

    class ViewHolderHead extends RecyclerView.ViewHolder {

        private final TextView mTvDefaulTitle;
        private final ImageView mImgLogo;
        private final ImageView mImgCheck;

        public ViewHolderHead(View itemView) {
            super(itemView);
            mTvDefaulTitle = itemView.findViewById(R.id.tv_defaul_title);
            mImgLogo = itemView.findViewById(R.id.img_defaul);
            mImgCheck = itemView.findViewById(R.id.img_check);
        }
    }

    class ViewHolderFoot extends RecyclerView.ViewHolder {
        public ViewHolderFoot(View itemView) {
            super(itemView);

        }
    }

    class ViewHolderBody extends RecyclerView.ViewHolder {
        private final TextView mTvDefaulTitle;
        private final ImageView mImgLogo;
        private final ImageView mImgCheck;
        private final LinearLayout mLnEdit;
        private final TextView mTvDelete;
        private final TextView mTvEdit;

        public ViewHolderBody(View itemView) {
            super(itemView);
            mTvDefaulTitle = itemView.findViewById(R.id.tv_defaul_title);
            mImgLogo = itemView.findViewById(R.id.img_defaul);
            mImgCheck = itemView.findViewById(R.id.img_check);
            mLnEdit = itemView.findViewById(R.id.ln_edit);
            mTvDelete = itemView.findViewById(R.id.tv_delete);
            mTvEdit = itemView.findViewById(R.id.tv_edit);
        }

    }

    /**
     * Ids are strings, and the type is "defaul" or "user". onCheckClick passes exactly one
     * non-null bean, matching the type.
     */
    public interface ITListener {
        void onItemClick(String id, String type);

        void onFootItemClick();

        void onCheckClick(String id, InfoBossEdit.DefaultBean defaultBean, InfoBossEdit.UserAddBean userAddBean, String type);

        void deleteBossCard(String id);
    }
}
