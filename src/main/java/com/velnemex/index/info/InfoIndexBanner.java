/*
 * One banner page: image and title for display, plus a link type and a link target that are read
 * when the page is clicked.
 */
package com.velnemex.index.info;

/**
 * 首页 banner：link_type 1 时 link_url 是商品 id，否则是地址
 */
public class InfoIndexBanner {

    private String tbimage;
    private String title;
    /**
     * An int field, so it is 0 when the data omits it, which falls into the non-1 case.
     */
    private int link_type;
    private String link_url;

    public String getTbimage() {
        return tbimage;
    }

    public String getTitle() {
        return title;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }
}
