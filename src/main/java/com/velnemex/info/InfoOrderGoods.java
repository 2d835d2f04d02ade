/*
 * One line of an order's goods list: image, name, quantity, SKU text, a cash price and a points
 * price, each kept as a string as received.
 */
package com.velnemex.info;

/**
 * 订单中的一件商品
 */
public class InfoOrderGoods {

    private String goods_tbimage;
    private String jf_price;
    private String goods_price;
    private String goods_name;
    /**
     * A string, so it must be parsed before any arithmetic.
     */
    private String goods_num;
    private String sku_text;

    public String getGoods_tbimage() {
        return goods_tbimage;
    }

    public String getJf_price() {
        return jf_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getSku_text() {
        return sku_text;
    }
}
