/*
 * Serializable share content, passed between screens and read by WannooShareHelper.toShare.
 * toShare prefers the image path when shareImage is set and otherwise builds text from the URL,
 * title and description.
 */
package com.velnemex.base.user.share;

import java.io.Serializable;

/**
 * 分享内容：网页（地址为 "-1" 表示没有）或图片
 */
public class WannooShareExtra implements Serializable {

    /**
     * The value "-1" marks "no web page". Both toShare and WebActivity test for this value.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareThumbImage;
    /**
     * Switches toShare to image mode only together with a non-empty shareImagePath. Otherwise the
     * URL fields are used.
     */
    private boolean shareImage;
    /**
     * File path that toShare wraps in a FileProvider URI, for example the path returned by
     * saveShareView.
     */
    private String shareImagePath;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareThumbImage() {
        return shareThumbImage;
    }

    public void setShareThumbImage(String shareThumbImage) {
        this.shareThumbImage = shareThumbImage;
    }

    public boolean isShareImage() {
        return shareImage;
    }

    public void setShareImage(boolean shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }
}
