/*
 * First page of the earnings home, as read by the adapter's setData.
 */
package com.velnemex.earnings.info;

import java.util.List;

/**
 * 收益首页 v4：用户等级、模式、头部（含分类）、文章
 */
public class InfoEarnings4Index {

    /**
     * Copied into the adapter and written into each category before it is bound.
     */
    private int lid;
    private int vpage;
    private InfoEarnings3IndexTop top;
    /**
     * First page of articles. Its size decides whether the footer offers more.
     */
    private List<InfoEarnings2IndexArticle> article;

    public int getLid() {
        return lid;
    }

    /**
     * 1 普通模式，其他 置换宝模式
     */
    public int getVpage() {
        return vpage;
    }

    public InfoEarnings3IndexTop getTop() {
        return top;
    }

    public List<InfoEarnings2IndexArticle> getArticle() {
        return article;
    }
}
