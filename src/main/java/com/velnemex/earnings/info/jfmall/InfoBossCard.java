/*
 * Read-only BOSS card data. Its nested about bean supplies the title and content of
 * BossCardDialog.
 */
package com.velnemex.earnings.info.jfmall;

/**
 * BOSS卡：卡号、二维码内容、积分交易范围、收银通道、关于
 */
public class InfoBossCard {

    private String card_number;
    private String qrcode_url;
    /**
     * The credit range and the channel are plain strings.
     */
    private String credit;
    private String channel;
    private AboutBean about;

    public String getCard_number() {
        return card_number;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getCredit() {
        return credit;
    }

    public String getChannel() {
        return channel;
    }

    public AboutBean getAbout() {
        return about;
    }

    /**
     * Title and body text shown by BossCardDialog.
     */
    public static class AboutBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
