/*
 * One item inside a content block, carrying the link type and target used on click, together with
 * the image, name and price fields that a holder cell shows.
 */
package com.velnemex.index.info;

/**
 * 模块内容：link_type 1 商品，2 网页
 */
public class InfoIndexBodyContent {

    private int link_type;
    private String link_url;
    private String tbimage;
    private String goods_name;
    /**
     * Price values stay strings exactly as received, so display code joins them into text without
     * number formatting.
     */
    private String price;
    private String goods_price;
    private String goods_old_price;
    /**
     * credit is an int, while jf_price is a string, so the two are tested in different ways.
     */
    private int credit;
    private String jf_price;
    private String currency;

    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTbimage() {
        return tbimage;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_old_price() {
        return goods_old_price;
    }

    public int getCredit() {
        return credit;
    }

    public String getJf_price() {
        return jf_price;
    }

    public String getCurrency() {
        return currency;
    }
}
