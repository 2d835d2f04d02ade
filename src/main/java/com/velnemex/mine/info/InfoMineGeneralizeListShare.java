/*
 * Share content for a web page, holding its URL, title, description and logo image. Getters only;
 * each field is null until filled from outside.
 */
package com.velnemex.mine.info;

/**
 * 网页分享内容
 */
public class InfoMineGeneralizeListShare {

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
