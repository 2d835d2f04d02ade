/*
 * Feeds a RecyclerView for a home page laid out as one head row of banners and buttons, one row
 * per content block, a hot-goods row, a recommendation title row, the recommended goods, and a
 * final load-more row. setData fills the head and block lists, addHot and addFoot supply the data
 * that arrives separately, and setMoreMode updates the last row. getViewTypeByPosition maps each
 * position onto an EnumTypejf value. That value's ordinal is both the view type and the index into
 * layoutIds, so the enum and that array must stay in the same order. Clicks from the holders come
 * back through mHolderListener and mMoreListener, which look up the clicked data and forward it to
 * the OnItemClickListenerIndex or ITHotCateListener supplied by the owner.
 */
package com.velnemex.index.adapter.indexjf;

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
import com.velnemex.index.IndexFragmentJF;
import com.velnemex.index.R;
import com.velnemex.index.adapter.OnItemClickListenerIndex;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.index.info.InfoIndexBanner;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;
import com.velnemex.index.info.InfoIndexButton;
import com.velnemex.index.info.InfoIndexCate;
import com.velnemex.index.info.InfoIndexFoot;
import com.velnemex.index.info.InfoIndexGoodsHot;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 */
public class AdapterIndexjf extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of rows before the blocks; position 0 is the head row, so block rows start at
     * position 1.
     */
    private static final int typeHeadItemCount = 1;// 头部布局数量
    /**
     * Subtracted from a block id to get an EnumTypejf ordinal, e.g. block id 1005 gives ordinal 5,
     * which is BODY5.
     */
    private static final int typeBodyBlockIdStart = 1000;// 中部布局标注位置起

    /**
     * Passed only to the head holder.
     */
    private IndexFragmentJF mContext;

    /**
     * Indexed by EnumTypejf ordinal in getViewHolder, so entry k must be the layout for the k-th
     * enum value: 14 entries for 14 values.
     */
    private final int[] layoutIds = new int[]{// 布局ID
            R.layout.wannoo_list_index_head_jf, // 头部
            R.layout.wannoo_list_index_body1,    // banner01 和 palace02
            R.layout.wannoo_list_index_body2,    // q01 和 palace01
            R.layout.wannoo_list_index_body3,    // palace01
            R.layout.wannoo_list_index_body4,    // banner02 和 coupon02
            R.layout.wannoo_list_index_body5,    // odds01 和 timelimit02
            R.layout.wannoo_list_index_body6,    // palace02 和 activity
            R.layout.wannoo_list_index_body7,    // timelimit01
            R.layout.wannoo_list_index_body8,    // q02
            R.layout.wannoo_list_index_body9,    // palace01
            R.layout.wannoo_list_index_body_hot, // 新爆款
            R.layout.wannoo_list_index_foot_title, // 底部推荐头
            R.layout.wannoo_list_index_foot, // 底部
            R.layout.wannoo_list_more,      // 列表最后
    };

    private final ArrayList<InfoIndexBanner> mListBanner; //【1】banner 轮播
    private final ArrayList<InfoIndexButton> mListButton; //【1】button
    private final ArrayList<InfoIndexCate> mListCate;       // 分类
    private final ArrayList<InfoIndexBody> mListBody;   //【2】block 模块
    private final ArrayList<InfoIndexFoot> mListFoot; //【3】 底部推荐
    private final ArrayList<InfoIndexGoodsHot.GlistBean> mListHot;    //【4】 爆款
    /**
     * Copied onto each block in onBindViewHolder before binding, so the block holders read it
     * through isShowPrice().
     */
    private boolean isShowBodyPrice = true;// 体部是否显示价格
    /**
     * Set by the two-argument addFoot and passed to every foot holder when it is bound.
     */
    private boolean isShowFootPrice = true;// 底部是否显示价格

    private final OnItemClickListenerIndex mListener; // 各种点击监听

    /**
     * Shown by the last row; setData resets it to NONE, and addFoot sets it from the size of each
     * batch.
     */
    private EnumListMore moreMode = EnumListMore.NONE;// 底部加载更多的模式

    public AdapterIndexjf(IndexFragmentJF context, OnItemClickListenerIndex listener) {
        mContext = context;
        mListBanner = new ArrayList<>();
        mListButton = new ArrayList<>();
        mListBody = new ArrayList<>();
        mListFoot = new ArrayList<>();
        mListHot = new ArrayList<>();
        mListCate = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Receives hot-row clicks; it is set through setListener, not the constructor.
     */
    private ITHotCateListener mHotCateListener;

    public void setListener(ITHotCateListener mHotCateListener) {
        this.mHotCateListener = mHotCateListener;
    }

    /**
     * 设置首页数据
     */
    public void setData(InfoIndex data) {
        // All six lists are cleared, including the hot and foot lists that this method does not
        // refill; those come back only through addHot and addFoot.
        mListBanner.clear();
        mListButton.clear();
        mListBody.clear();
        mListFoot.clear();
        mListHot.clear();
        mListCate.clear();

        // With null data every list stays empty, and the adapter shows only the head, hot, title
        // and more rows, four in all.
        if (data != null) {
            isShowBodyPrice = data.getPrice_display();
            mListBanner.addAll(data.getSwipes());
            mListButton.addAll(data.getNav());
            mListCate.addAll(data.getCategory());
            L.e("BlocksData" + data.getBlocks());
            // Only blocks whose id minus 1000 is below 10 are kept, because that difference
            // becomes an EnumTypejf ordinal and 10 and above would land on BODY_HOT or a later
            // type; e.g. 1003 is kept as BODY3 and 1012 is dropped.
            for (int i = 0; i < data.getBlocks().size(); i++) {
                if (data.getBlocks().get(i).getBlock_id() - typeBodyBlockIdStart < 10) {
                    mListBody.add(data.getBlocks().get(i));
                }
            }

        }
        L.e("BlocksData" + mListBody.size());
        // A new home page starts with no load-more state; addFoot sets it again once recommended
        // goods arrive.
        moreMode = EnumListMore.NONE;

        notifyDataSetChanged();
    }

    /**
     * 添加底部推荐商品
     */
    public void addFoot(boolean isShowFootPrice, List<InfoIndexFoot> list) {
        this.isShowFootPrice = isShowFootPrice;
        addFoot(list);
        // Position 1 + blocks + 1 is the recommendation title row; it is refreshed after the items
        // are added, so showTitle sees the foot list as non-empty.
        notifyItemChanged(typeHeadItemCount + mListBody.size() + 1);
    }

    /**
     * Appends one page of recommended goods after the existing ones; e.g. with 2 blocks, 10
     * existing items and 10 added, the count becomes 2 + 20 + 4 = 26 and the new items occupy
     * positions 15 to 24.
     */
    public void addFoot(List<InfoIndexFoot> list) {
        mListFoot.addAll(list);

        // getItemCount() is read after the items were added, so the inserted range ends just before
        // the more row.
        notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());

        // A batch of fewer than 10 items is treated as the last page, so the more row goes to
        // NONE; a full batch of 10 sets SUCCEED. E.g. adding 7 items sets NONE.
        setMoreMode(list.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED);
    }

    public void addHot(List<InfoIndexGoodsHot.GlistBean> list) {
        // The hot list is replaced rather than appended, and the whole list is redrawn.
        mListHot.clear();
        mListHot.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置底部加载更多
     */
    public void setMoreMode(EnumListMore moreMode) {
        this.moreMode = moreMode;
        // The last position is always the more row, so only that row rebinds with the new mode.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return getViewHolder(viewGroup, viewType);
    }


    /**
     * viewType is the EnumTypejf ordinal from getItemViewType; it picks both the layout and the
     * holder class.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                layoutIds[viewType], viewGroup, false);

        L.e("EnumTypeJF" + EnumTypejf.values()[viewType]);

        // 根据类型加载不同的布局
        switch (EnumTypejf.values()[viewType]) {
            case HEAD:
                return new HolderIndexHeadjf(mContext, view, mHolderListener);
            case BODY1:
                return new HolderIndexBody1jf(view, mHolderListener);
            case BODY2:
                return new HolderIndexBody2jf(view, mHolderListener);
            case BODY3:
                return new HolderIndexBody3jf(view, mHolderListener);
            case BODY4:
                return new HolderIndexBody4jf(view, mHolderListener);
            case BODY5:
                return new HolderIndexBody5jf(view, mHolderListener);
            case BODY6:
                return new HolderIndexBody6jf(view, mHolderListener);
            case BODY7:
                return new HolderIndexBody7jf(view, mHolderListener);
            case BODY8:
                return new HolderIndexBody8jf(view, mHolderListener);
            case BODY9:
                return new HolderIndexBody9jf(view, mHolderListener);
            case BODY_HOT:
                return new HolderIndexBodyHot(view, mHolderListener);
            case FOOT_TITLE:
                return new HolderIndexFootTitlejf(view);
            case FOOT:
                return new HolderIndexFootjf(view, mHolderListener);
        }
        // MORE is the only enum value without a case above, so it gets the more-row holder.
        return new HolderListMore(view, mMoreListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is derived again from the position by the same rules getItemViewType uses.
        final EnumTypejf viewType = getViewTypeByPosition(position);

        switch (viewType) {
            case HEAD:// banner+button
                try {
                    final HolderIndexHeadjf hHead = (HolderIndexHeadjf) holder;
                    hHead.setBanner(mListBanner);
                    hHead.setButton(mListButton);
                } catch (Exception e) {

                }

                break;

            case BODY_HOT:
                final HolderIndexBodyHot hHotBody = (HolderIndexBodyHot) holder;
                hHotBody.setHotData(mListHot);
                hHotBody.setCateData(mListCate);

                break;
            case FOOT_TITLE:// 显示推荐标题
                ((HolderIndexFootTitlejf) holder).showTitle(mListFoot.isEmpty());
                break;
            case FOOT:// foot
                ((HolderIndexFootjf) holder).setInfo(isShowFootPrice, getFootInfo(position));
                break;
            case MORE:
                ((HolderListMore) holder).setData(moreMode);
                break;
            default:
                // Only BODY1 to BODY9 reach this branch; the block's showPrice flag is overwritten
                // with the adapter-wide body setting before the holder reads it.
                final InfoIndexBody bodyInfo = getBodyInfo(position);
                bodyInfo.setShowPrice(isShowBodyPrice);
                switch (viewType) {
                    case BODY1:
                        ((HolderIndexBody1jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY2:
                        ((HolderIndexBody2jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY4:
                        ((HolderIndexBody4jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY5:
                        ((HolderIndexBody5jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY6:
                        ((HolderIndexBody6jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY7:
                        ((HolderIndexBody7jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY8:
                        ((HolderIndexBody8jf) holder).setInfo(bodyInfo);
                        break;
                    case BODY9:
                        ((HolderIndexBody9jf) holder).setInfo(bodyInfo);
                        break;
                    // BODY3 has no case of its own and is bound here.
                    default:
                        ((HolderIndexBody3jf) holder).setInfo(bodyInfo);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The final 1 is the more row; e.g. 3 blocks and 10 foot items give 1 + 3 + 10 + 2 + 1 =
        // 17 rows.
        return typeHeadItemCount + mListBody.size() + mListFoot.size() + 2 + 1;// 2是爆款和推荐标题
    }

    /**
     * 是否是底部商品
     */
    public boolean isCanNeedFoot(int position, int page) {
        // Returns false whenever no recommended goods are loaded.
        if (mListFoot.isEmpty()) {
            return false;
        }
        // 1 + blocks + 2 is the first foot position and each page holds 10 items, so this is true
        // from the first item of the given page onward; e.g. 2 blocks and page 1 give position 15.
        return position >= typeHeadItemCount + mListBody.size() + 2 + page * 10;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewTypeByPosition(position).ordinal();
    }

    /**
     * Positions run: 0 is the head, 1 up to the block count are blocks, blocks + 1 is hot, blocks
     * + 2 is the title, then come the foot items, and the last position is the more row. E.g. with
     * 2 blocks and 3 foot items: 0 head, 1 and 2 blocks, 3 hot, 4 title, 5 to 7 foot, 8 more.
     */
    private EnumTypejf getViewTypeByPosition(int position) {
        if (position == 0) {
            return EnumTypejf.HEAD;
        }
        // Checked before the other ranges, so the last position is the more row even when there
        // are no foot items.
        if (position == getItemCount() - 1) {
            return EnumTypejf.MORE;
        }
        if (position == typeHeadItemCount + mListBody.size() + 1) {
            return EnumTypejf.FOOT_TITLE;
        }
        if (position > 0 && position < typeHeadItemCount + mListBody.size()) {
            InfoIndexBody info = getBodyInfo(position);
            // The block id minus 1000 picks the body type; setData has already dropped ids where
            // this difference would reach 10.
            return EnumTypejf.values()[info.getBlock_id() - typeBodyBlockIdStart];
        }
        if(position == typeHeadItemCount + mListBody.size()){
            return EnumTypejf.BODY_HOT;
        }


        // Everything after the title row and before the more row.
        return EnumTypejf.FOOT;
    }

    // 获取 mListBody
    private InfoIndexBody getBodyInfo(int position) {
        return mListBody.get(position - typeHeadItemCount);
    }

    private InfoIndexFoot getFootInfo(int position) {
        L.e("getFootInfo" + position + "==1==" + mListBody.size());
        // E.g. with 2 blocks, position 5 is the first foot item and maps to index 5 - 1 - 2 - 1 -
        // 1 = 0.
        return mListFoot.get(position - typeHeadItemCount - mListBody.size() - 1 - 1);// 减去爆款布局和推荐标题布局
    }

    // 获取 mListHot
    private InfoIndexGoodsHot.GlistBean getHotInfo(int position) {
        return mListHot.get(position - typeHeadItemCount - mListBody.size() - 1 - 1);
    }

    public boolean isGrid(int position) {
        // True only for the recommended-goods rows, which are positions blocks + 3 up to the one
        // before the more row.
        return EnumTypejf.FOOT == getViewTypeByPosition(position);
    }

    /**
     * 底部加载更多监听
     */
    private OnListMoreListener mMoreListener = new OnListMoreListener() {
        @Override
        public void onClick(TextView view, EnumListMore mode) {
            // Any click on the more row reports codes 999 and 999 to the owner, whatever the
            // current mode.
            mListener.onOtherClick(999, 999, null); // 点击底部 【加载更多】
        }
    };

    private OnIndexJfHolderClickListener mHolderListener = new OnIndexJfHolderClickListener() {

        @Override
        public void onHeadClick(Context context, int type, int position) {
            // For type 0 the position indexes mListBanner, and for type 1 it indexes mListButton;
            // other types do nothing.
            if (type == 0) { // banner
                final InfoIndexBanner info = mListBanner.get(position);
                final int infoType = info.getLink_type();
                final String infoValue = info.getLink_url();

                // Link type 1 treats the link URL as a goods id for the details page; any other
                // link type opens it as a web link.
                if (1 == infoType) {// 商品跳转
                    ToolsSkip.toGoodsDetails(context, infoValue);
                } else {// 链接跳转
                    mListener.onWebClick(infoValue);
                }

            } else if (1 == type) { // button

                final InfoIndexButton info = mListButton.get(position);
                // Button type 4 does nothing, types 1 and 2 report codes 777 and 666 with the
                // button, and any other type opens its link.
                if (4 == info.getType()) {
                    return;
                } else if (1 == info.getType()) {

                    mListener.onOtherClick(777, position, info);
                } else if (2 == info.getType()) {
                    mListener.onOtherClick(666, position, info);
                } else {

                    mListener.onWebClick(info.getLink());
                }


            }

        }

        @Override
        public void onBodyClick(Context context, int position, int index) {
            // 查看更多
            if (index == HolderIndexBodyBasejf.clickMore) {
                mListener.onOtherClick(888, position, null);
                return;
            }

            // 跳转商品或活动
            try {
                // position must be the adapter position of the block row, since getBodyInfo
                // subtracts the head row; a slot index with no matching content entry throws
                // IndexOutOfBoundsException, which is caught below and ignored.
                InfoIndexBody infoBody = getBodyInfo(position);
                InfoIndexBodyContent info = infoBody.getContent().get(index);
                int link_type = info.getLink_type();
                String link_url = info.getLink_url();

                // Link type 1 opens goods details, 2 opens a web link, and other link types are
                // ignored.
                if (1 == link_type) {// 商品跳转
                    ToolsSkip.toGoodsDetails(context, link_url);
                } else if (2 == link_type) {// 链接跳转
                    mListener.onWebClick(link_url);
                }
            } catch (IndexOutOfBoundsException e) {
                // 忽略
            }
        }
        /*
        * 点击热门
        * */
        @Override
        public void onHotClick(int position) {
            // Forwarded unchanged to the listener set through setListener.
            mHotCateListener.onHotItem(position);
        }

        @Override
        public void onCateClick(String cateId) {

        }

        @Override
        public void onFootClick(Context context, int position) {
            // position is the adapter position; getFootInfo converts it to the foot list index.
            final InfoIndexFoot info = getFootInfo(position);
            ToolsSkip.toGoodsDetails(context, info.getGoods_id(), info.getDbgd_type());
        }

    };

    /**
     * Callbacks set through setListener; onHotItem receives the position reported by a hot-row
     * click.
     */
    public interface ITHotCateListener {
        void onHotItem(int type);

        void onCateItem(final String cateId);
    }
}
