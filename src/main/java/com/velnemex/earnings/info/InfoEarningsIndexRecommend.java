/*
 * Read-only recommended entry with a title, an image and a link.
 */
package com.velnemex.earnings.info;

/**
 * 收益首页推荐
 */
public class InfoEarningsIndexRecommend {

    private String title;
    private String image;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink_url() {
        return link_url;
    }
}
