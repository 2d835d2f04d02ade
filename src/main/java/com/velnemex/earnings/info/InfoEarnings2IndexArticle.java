/*
 * Read-only article data for the article rows. The title and image are shown, and the whole object
 * is handed to the listener on click.
 */
package com.velnemex.earnings.info;

/**
 * 收益首页文章
 */
public class InfoEarnings2IndexArticle {

    private String title;
    private String image;
    private String url;
    private InfoEarnings2IndexArticleShare share;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public InfoEarnings2IndexArticleShare getShare() {
        return share;
    }
}
