/*
 * Poster shown for a promotion QR code: title, background image, the text put into the code, and
 * optional web share content. Getters only, with no setters.
 */
package com.velnemex.mine.info;

/**
 * 推广二维码海报（user/qrcode）
 */
public class InfoMineGeneralizeQrcode {

    private String title;   // 海报标题
    private String image;   // 海报背景图
    private String url;     // 二维码内容
    private InfoMineGeneralizeListShare share; // 没有时不能分享网页

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public InfoMineGeneralizeListShare getShare() {
        return share;
    }
}
