/*
 * Adapter for the home list, built from four lists: banners and nav buttons in a single head row,
 * one row per body block, then a foot title, one row per recommended good, and a final more row.
 * The mapping from position to type is derived only from the list sizes, so getItemCount,
 * getViewTypeByPosition, getBodyInfo, getFootInfo and isCanNeedFoot must stay consistent with each
 * other. View types are EnumType ordinals, which also index layoutIds. Clicks inside holders come
 * back through mHolderListener, which turns them into direct jumps or into coded onOtherClick
 * calls to the caller's listener.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.base.adapter.holder.HolderListMore;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.index.IndexFragment;
import com.velnemex.index.R;
import com.velnemex.index.adapter.OnItemClickListenerIndex;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.index.info.InfoIndexBanner;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;
import com.velnemex.index.info.InfoIndexButton;
import com.velnemex.index.info.InfoIndexFoot;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class AdapterIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IndexFragment mContext;

    /**
     * Body blocks carry ids starting at this base; the id minus the base is used as the EnumType
     * ordinal, e.g. 1003 gives 3.
     */
    private static final int typeBodyBlockIdStart = 1000;
    /**
     * Number of rows before the body blocks: only the head row at position 0.
     */
    private static final int typeHeadItemCount = 1;
    private final ArrayList<InfoIndexBanner> mListBanner;
    private final ArrayList<InfoIndexButton> mListButton;
    private final ArrayList<InfoIndexBody> mListBody;
    private final ArrayList<InfoIndexFoot> mListFoot;
    private final OnItemClickListenerIndex mListener;
    /**
     * Indexed by view type, that is, by EnumType ordinal; its order must match EnumType, because
     * getViewHolder reads both with the same index.
     */
    private final int[] layoutIds = {
            R.layout.wannoo_list_index_head     // 0: 头部
            , R.layout.wannoo_list_index_body1  // 1
            , R.layout.wannoo_list_index_body2  // 2
            , R.layout.wannoo_list_index_body3  // 3
            , R.layout.wannoo_list_index_body4	// 4
            , R.layout.wannoo_list_index_body5	// 5
            , R.layout.wannoo_list_index_body6	// 6
            , R.layout.wannoo_list_index_body7	// 7
            , R.layout.wannoo_list_index_body8	// 8
            , R.layout.wannoo_list_index_body9	// 9
            , R.layout.wannoo_list_index_foot_title // 10: foot-title
            , R.layout.wannoo_list_index_foot   // 11: foot
            , R.layout.wannoo_list_more         // 12: more
    };
    /**
     * Set from getPrice_display in setData and copied into each body block when it is bound.
     */
    private boolean isShowBodyPrice = true;
    /**
     * Changed only by the addFoot overload that takes a flag.
     */
    private boolean isShowFootPrice = true;
    private EnumListMore moreMode = EnumListMore.NONE;
    /**
     * The more row always reports code 999 with section 999 and no bean, whatever the current
     * mode.
     */
    private OnListMoreListener mMoreListener = new OnListMoreListener() {
        @Override
        public void onClick(TextView v, EnumListMore mode) {
            mListener.onOtherClick(999, 999, null);
        }
    };
    private OnIndexHolderClickListener mHolderListener = new OnIndexHolderClickListener() {

        // Section 0 means banners and section 1 nav buttons; index is the position in that list. A
        // banner with link_type 1 opens goods detail using link_url as the id, and any other
        // banner opens link_url as a web page. Buttons of type 4 are ignored, type 1 sends 777,
        // type 2 sends 666, and all others open their link.
        @Override
        public void onHeadClick(Context context, int section, int index) {
            if (section == 0) {
                InfoIndexBanner bannerInfo = mListBanner.get(index);
                int link_type = bannerInfo.getLink_type();
                String link_url = bannerInfo.getLink_url();
                if (1 == link_type) {
                    // 商品详情
                    ToolsSkip.toGoodsDetails(context, link_url);
                } else {
                    mListener.onWebClick(link_url);
                }
            } else if (1 == section) {
                InfoIndexButton buttonInfo = mListButton.get(index);
                if (4 == buttonInfo.getType()) {
                    return;
                }
                if (1 == buttonInfo.getType()) {
                    mListener.onOtherClick(777, index, buttonInfo);
                } else if (2 == buttonInfo.getType()) {
                    // 活动
                    mListener.onOtherClick(666, index, buttonInfo);
                } else {
                    // 网页链接
                    mListener.onWebClick(buttonInfo.getLink());
                }
            }
        }

        // Here section is the block's adapter position, which getBodyInfo converts. The clickMore
        // index sends 888. A content index outside the block's list throws
        // IndexOutOfBoundsException, which is swallowed, so the click is ignored; link types other
        // than 1 and 2 also do nothing.
        @Override
        public void onBodyClick(Context context, int section, int index) {
            // 更多
            if (index == HolderIndexBodyBase.clickMore) {
                mListener.onOtherClick(888, section, null);
                return;
            }
            try {
                InfoIndexBodyContent bodyContentInfo = getBodyInfo(section).getContent().get(index);
                int link_type = bodyContentInfo.getLink_type();
                String link_url = bodyContentInfo.getLink_url();
                if (1 == link_type) {
                    // 商品详情
                    ToolsSkip.toGoodsDetails(context, link_url);
                } else if (2 == link_type) {
                    // 网页链接
                    mListener.onWebClick(link_url);
                }
            } catch (IndexOutOfBoundsException e) {
            }
        }

        @Override
        public void onFootClick(Context context, int section) {
            // section is the foot row's adapter position, which getFootInfo converts into a goods
            // index.
            InfoIndexFoot footInfo = getFootInfo(section);
            ToolsSkip.toGoodsDetails(context, footInfo.getGoods_id(), footInfo.getDbgd_type());
        }

    };

    public AdapterIndex(IndexFragment mContext, OnItemClickListenerIndex mListener) {
        this.mContext = mContext;
        mListBanner = new ArrayList<>();
        mListButton = new ArrayList<>();
        mListBody = new ArrayList<>();
        mListFoot = new ArrayList<>();
        this.mListener = mListener;
    }

    /**
     * Replaces everything: all four lists are cleared, including the recommended goods, and null
     * data leaves only the head, foot title and more rows. Only blocks whose id minus 1000 is
     * below 10 are kept, e.g. 1009 is kept and 1010 dropped, since ids from 1010 up would map to
     * the foot-title, foot or more types.
     */
    public void setData(InfoIndex data) {
        mListBanner.clear();
        mListButton.clear();
        mListBody.clear();
        mListFoot.clear();
        if (data != null) {
            isShowBodyPrice = data.getPrice_display();
            mListBanner.addAll(data.getSwipes());
            mListButton.addAll(data.getNav());
            L.e("BlocksData"+data.getBlocks());
            for (int i=0;i<data.getBlocks().size();i++){
                if ( (data.getBlocks().get(i).getBlock_id() - typeBodyBlockIdStart) < 10){
                    mListBody.add(data.getBlocks().get(i));
                }
            }
        }
        L.e("BlocksData"+mListBody.size());
        moreMode = EnumListMore.NONE;
        notifyDataSetChanged();
    }

    /**
     * Records the price flag, appends the goods, then refreshes the foot-title row at body size +
     * 1 so that it redraws now that the goods list is no longer empty.
     */
    public void addFoot(boolean isShowFootPrice, List<InfoIndexFoot> list) {
        this.isShowFootPrice = isShowFootPrice;
        addFoot(list);
        notifyItemChanged(mListBody.size() + typeHeadItemCount);
    }

    public void addFoot(List<InfoIndexFoot> list) {
        // Example: 3 blocks and 10 goods, then 10 more are added: the count becomes 26 and the
        // insert starts at 26 - 1 - 10 = 15, the first new goods row.
        mListFoot.addAll(list);
        // Notified after addAll, so the new goods sit just before the "more" footer.
        notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());
        // Fewer than 10 new goods sets NONE and 10 or more sets SUCCEED, so 10 is treated as a
        // full page.
        setMoreMode(list.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED);
    }

    public void setMoreMode(EnumListMore moreMode) {
        this.moreMode = moreMode;
        // Only the last row, the more row, is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // viewType serves both as the layoutIds index and as the EnumType ordinal.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutIds[viewType], parent, false);
        L.e("EnumType"+EnumType.values()[viewType]);
        switch (EnumType.values()[viewType]) {
            case HEAD: // 头部
                return new HolderIndexHead(mContext, inflate, mHolderListener);
            case BODY1:
                return new HolderIndexBody1(inflate, mHolderListener);
            case BODY2:
                return new HolderIndexBody2(inflate, mHolderListener);
            case BODY4:
                return new HolderIndexBody4(inflate, mHolderListener);
            case BODY5:
                return new HolderIndexBody5(inflate, mHolderListener);
            case BODY6:
                return new HolderIndexBody6(inflate, mHolderListener);
            case BODY7:
                return new HolderIndexBody7(inflate, mHolderListener);
            case BODY8:
                return new HolderIndexBody8(inflate, mHolderListener);
            case BODY9:
                return new HolderIndexBody9(inflate, mHolderListener);
            case BODY3:
                return new HolderIndexBody3(inflate, mHolderListener);
            case FOOT_TITLE: // 10: foot-title
                return new HolderIndexFootTitle(inflate);
            case FOOT: // 11: foot
                return new HolderIndexFoot(inflate, mHolderListener);
            case MORE: // more
            // Any type not listed above falls back to the more holder.
            default:
                return new HolderListMore(inflate, mMoreListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position; it agrees with the holder's type because both
        // come from getViewTypeByPosition.
        EnumType type = getViewTypeByPosition(position);
        switch (type) {
            // head
            case HEAD: // 0: 头部
                // Any exception from the cast or the setters is swallowed, and the head row simply
                // is not updated.
                try {
                    HolderIndexHead holderHead = (HolderIndexHead) holder;
                    holderHead.setBanner(mListBanner);
                    holderHead.setButton(mListButton);
                    holderHead.setButton2(mListButton);
                } catch (Exception e) {
                }
                break;
            // body
            case BODY1:
            case BODY2:
            case BODY3:
            case BODY4:
            case BODY5:
            case BODY6:
            case BODY7:
            case BODY8:
            case BODY9:
                InfoIndexBody infoBody = getBodyInfo(position);
                // The price flag is written into the block object itself before the holder reads
                // it.
                infoBody.setShowPrice(isShowBodyPrice);
                switch (type) {
                    case BODY1:
                        ((HolderIndexBody1) holder).setInfo(infoBody);
                        break;
                    case BODY2:
                        ((HolderIndexBody2) holder).setInfo(infoBody);
                        break;
                    case BODY3:
                        ((HolderIndexBody3) holder).setInfo(infoBody);
                        break;
                    case BODY4:
                        ((HolderIndexBody4) holder).setInfo(infoBody);
                        break;
                    case BODY5:
                        ((HolderIndexBody5) holder).setInfo(infoBody);
                        break;
                    case BODY6:
                        ((HolderIndexBody6) holder).setInfo(infoBody);
                        break;
                    case BODY7:
                        ((HolderIndexBody7) holder).setInfo(infoBody);
                        break;
                    case BODY8:
                        ((HolderIndexBody8) holder).setInfo(infoBody);
                        break;
                    case BODY9:
                        ((HolderIndexBody9) holder).setInfo(infoBody);
                        break;
                }
                break;
            case FOOT_TITLE:
                ((HolderIndexFootTitle) holder).showTitle(mListFoot.isEmpty());
                break;
            case FOOT:
                ((HolderIndexFoot) holder).setInfo(isShowFootPrice, getFootInfo(position));
                break;
            case MORE:
            default:
                ((HolderListMore) holder).setData(moreMode);
        }
    }

    /**
     * Example: 3 blocks and 20 goods give 26 rows: 0 head, 1–3 blocks, 4 foot title, 5–24 goods,
     * 25 more. With no data there are 3 rows: head, title and more.
     */
    @Override
    public int getItemCount() {
        // 头部 + body + foot title + foot + more
        return typeHeadItemCount + mListBody.size() + mListFoot.size() + 2;
    }

    /**
     * Returns false while there are no goods. Otherwise it returns true once the last visible
     * position reaches head + blocks + 1 + page * 10; e.g. with 3 blocks on page 1 the threshold
     * is 15.
     */
    public boolean isCanNeedFoot(int last, int page) {
        if (mListFoot.isEmpty()) return false;
        // 头部 + mBodyList.size() + foot title
        return last >= typeHeadItemCount + mListBody.size() + typeHeadItemCount + page * 10;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewTypeByPosition(position).ordinal();
    }

    /**
     * Checks run in order: head, more row, foot title, body range, and everything else is a goods
     * row. With no data, position 1 matches the foot title and position 2 the more row.
     */
    private EnumType getViewTypeByPosition(int position) {
        if (position == 0) return EnumType.HEAD;
        // more
        if (position == getItemCount() - 1) return EnumType.MORE;
        // foot title
        if (position == mListBody.size() + typeHeadItemCount) return EnumType.FOOT_TITLE;
        if (position > 0 && position < mListBody.size() + typeHeadItemCount) {
            InfoIndexBody infoBody = getBodyInfo(position);
            return EnumType.values()[infoBody.getBlock_id() - typeBodyBlockIdStart];
        } else return EnumType.FOOT;
    }

    private InfoIndexBody getBodyInfo(int position) {
        return mListBody.get(position - typeHeadItemCount);
    }

    /**
     * Subtracts the head, the blocks and the title row; e.g. with 3 blocks, position 5 gives goods
     * index 0.
     */
    private InfoIndexFoot getFootInfo(int position) {
        // 头部 + body.size + foot title
        L.e("getFootInfo"+position+"==1=="+mListBody.size());
        return mListFoot.get(position - typeHeadItemCount - mListBody.size() - 1);
    }

    /**
     * True only for goods rows, which the grid layout manager in use gives a single column.
     */
    public boolean isGrid(int position) {
        return EnumType.FOOT == getViewTypeByPosition(position);
    }

}
