package com.velnemex.earnings.adapter.index2;

import android.view.View;

import com.velnemex.earnings.info.InfoEarnings2IndexArticle;
import com.velnemex.earnings.info.InfoEarnings3IndexTypeDetails;

/**
 * 收益首页 v4 的点击
 */
public interface OnEarningsIndex4ItemClickListener {

    /**
     * 链接（分类标题）
     */
    void onItemClick(View view, String url);

    /**
     * 特权格子
     */
    void onItemDetailsClick(View view, InfoEarnings3IndexTypeDetails details);

    /**
     * 文章；position 为 -1 时是底部“加载失败，点击重试”，isShare 为分享按钮
     */
    void onArticleClick(View view, int position, InfoEarnings2IndexArticle article, boolean isShare);
}
