/*
 * Privilege category read by Holder4BodyWdb.
 */
package com.velnemex.earnings.info;

import java.util.List;

/**
 * 特权分类：标题（可带链接）与特权格子；lid 为用户等级，由客户端写入
 */
public class InfoEarnings3IndexType {

    private String title;
    private String link_url;
    /**
     * The adapter overwrites this with the page's level before each bind, and the holder compares
     * it with each detail's mlid.
     */
    private int lid;
    private List<InfoEarnings3IndexTypeDetails> details;

    public String getTitle() {
        return title;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public List<InfoEarnings3IndexTypeDetails> getDetails() {
        return details;
    }
}
