/*
 * Read-only share details attached to an article: url, title, description and logo.
 */
package com.velnemex.earnings.info;

/**
 * 文章的分享信息
 */
public class InfoEarnings2IndexArticleShare {

    private String url;
    private String title;
    private String desc;
    private String logo;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogo() {
        return logo;
    }
}
