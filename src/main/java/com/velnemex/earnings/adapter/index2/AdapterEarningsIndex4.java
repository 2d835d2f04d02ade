/*
 * Lays out the earnings home list as at most one header row, then one row per privilege category
 * not already shown in the header, then one row per article, then a footer row that is always
 * present. setData resets all state, splits the header categories by app flavor and hands the
 * first page of articles to addData. addData decides from the page size whether more pages follow,
 * and setMoreMode later redraws just the footer. getItemViewType and onBindViewHolder share the
 * same offset arithmetic over headCount, mTypes and mArticles, so changing the row order means
 * changing both. Every click goes to the one listener passed to the constructor.
 */
package com.velnemex.earnings.adapter.index2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.adapter.holder.HolderListMore;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.app.AppName;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarnings2IndexArticle;
import com.velnemex.earnings.info.InfoEarnings3IndexTop;
import com.velnemex.earnings.info.InfoEarnings3IndexType;
import com.velnemex.earnings.info.InfoEarnings4Index;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益首页 v4：头部、特权分类、文章（每页 10 篇）、底部“更多”
 */
public class AdapterEarningsIndex4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. MORE is also the default branch in onCreateViewHolder, so any other type gets
     * the footer holder.
     */
    private static final int HEAD = 0;
    private static final int BODY = 1;
    private static final int ARTICLE = 2;
    private static final int MORE = 3;

    private final OnEarningsIndex4ItemClickListener mListener;
    /**
     * Header data. When it is null there is no header row, and every later position shifts down by
     * one.
     */
    private InfoEarnings3IndexTop mTop;
    /**
     * User level from the last setData. It is copied into each category as it is bound so its
     * cells can be compared with their required level.
     */
    private int mLid;
    private final List<InfoEarnings3IndexType> mTypes = new ArrayList<>();
    private final List<InfoEarnings2IndexArticle> mArticles = new ArrayList<>();
    /**
     * Footer state: NONE after a reset or a short page, SUCCEED after a full page of 10, or
     * whatever setMoreMode last set.
     */
    private EnumListMore moreMode = EnumListMore.NONE;

    public AdapterEarningsIndex4(OnEarningsIndex4ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 第一页；null 时清空
     */
    public void setData(InfoEarnings4Index data) {
        // All state is cleared first, so a null argument leaves an empty list with only the footer
        // row.
        mTop = null;
        mTypes.clear();
        mArticles.clear();
        moreMode = EnumListMore.NONE;
        if (data != null) {
            mTop = data.getTop();
            mLid = data.getLid();
            if (mTop != null && mTop.getData() != null) {
                // 头部已显示的分类（海豚全部，积分商城第一个）之后的，放在正文
                List<InfoEarnings3IndexType> types = mTop.getData();
                // Number of leading categories the header already shows: all of them when
                // isHaitun(), only the first when isJFmall(), none otherwise. With three
                // categories under isJFmall(), inHead is 1 and the body gets categories 1 and 2.
                // Under isHaitun() it is subList(3, 3), which is empty. Math.min keeps an empty
                // list from producing subList(1, 0).
                int inHead = AppName.isHaitun() ? types.size() : AppName.isJFmall() ? Math.min(1, types.size()) : 0;
                mTypes.addAll(types.subList(inHead, types.size()));
            }
            // addData ends with notifyDataSetChanged, so the non-null path returns here instead of
            // notifying twice.
            addData(data.getArticle());
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * 下一页文章；不足 10 篇时没有更多
     */
    public void addData(List<InfoEarnings2IndexArticle> list) {
        // This appends rather than replaces, so setData must clear mArticles before passing the
        // first page.
        mArticles.addAll(list);
        // A page of exactly 10 means another may follow and gives SUCCEED. A page of 7 gives NONE,
        // so the footer offers no more.
        moreMode = list.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED;
        notifyDataSetChanged();
    }

    public void setMoreMode(EnumListMore mode) {
        moreMode = mode;
        // The footer is always the last row, so only that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    private int headCount() {
        return mTop == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The trailing 1 is the footer. With a header, 2 body categories and 10 articles this
        // gives 14 rows, with the footer at position 13.
        return headCount() + mTypes.size() + mArticles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headCount()) {
            return HEAD;
        }
        position -= headCount();
        if (position < mTypes.size()) {
            return BODY;
        }
        // This is the offset into the article range; anything past it is the footer. In the 14-row
        // example, position 12 is article 9 (12 - 1 - 2) and position 13 is MORE.
        return position - mTypes.size() < mArticles.size() ? ARTICLE : MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEAD:
                return new Holder4HeadWdb(inflater.inflate(R.layout.wannoo_list_earnings_index4_head, parent, false), mListener);
            case BODY:
                // The body row is built in code because Holder4BodyWdb empties and refills it on
                // every bind. It needs RecyclerView.LayoutParams to span the full width.
                LinearLayout layout = new LinearLayout(parent.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new Holder4BodyWdb(layout, mListener);
            case ARTICLE:
                return new HolderArticle(inflater.inflate(R.layout.wannoo_list_earnings_index4_article, parent, false));
            default:
                return new HolderListMore(inflater.inflate(R.layout.wannoo_list_more, parent, false), new OnListMoreListener() {
                    @Override
                    public void onClick(TextView view, EnumListMore mode) {
                        // 只有加载失败时重试
                        if (EnumListMore.ERROR == mode) {
                            // A retry is reported through onArticleClick with position -1 and no
                            // article, the case the listener interface documents. Taps in any
                            // other footer state are ignored.
                            mListener.onArticleClick(view, -1, null, false);
                        }
                    }
                });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD:
                ((Holder4HeadWdb) holder).setInfo(mTop, mLid);
                break;
            case BODY:
                // After the header, positions map straight into mTypes.
                InfoEarnings3IndexType type = mTypes.get(position - headCount());
                // The level is written into the shared category object before binding, so the
                // holder's lock check uses the level from the latest setData.
                type.setLid(mLid);
                ((Holder4BodyWdb) holder).setInfo(type);
                break;
            case ARTICLE:
                // Both the header row and the body rows are subtracted to get an index into
                // mArticles.
                int index = position - headCount() - mTypes.size();
                ((HolderArticle) holder).setInfo(index, mArticles.get(index));
                break;
            default:
                ((HolderListMore) holder).setData(moreMode);
                break;
        }
    }

    /**
     * Article row. It keeps the index and article from its last bind, so a click reports the row
     * currently shown, not the one the holder was created for.
     */
    private class HolderArticle extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView image;
        private final TextView title;
        private final View share;
        private int index;
        private InfoEarnings2IndexArticle article;

        HolderArticle(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.wannoo_list_earnings_index4_article_image);
            title = (TextView) itemView.findViewById(R.id.wannoo_list_earnings_index4_article_title);
            share = itemView.findViewById(R.id.wannoo_list_earnings_index4_article_share);
            itemView.setOnClickListener(this);
            // The whole row and the share button share one handler, and onClick tells them apart
            // by comparing the clicked view with share.
            share.setOnClickListener(this);
        }

        void setInfo(int index, InfoEarnings2IndexArticle article) {
            this.index = index;
            this.article = article;
            title.setText(article.getTitle());
            ToolsImage.loader(article.getImage(), image);
        }

        @Override
        public void onClick(View v) {
            mListener.onArticleClick(v, index, article, v == share);
        }
    }
}
