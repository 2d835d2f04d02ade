/*
 * One recommended product shown by HolderIndexFootjf: image and name, price strings, credit and
 * points price, and the currency that the Haitun variant uses as its price prefix.
 */
package com.velnemex.index.info;

/**
 * 推荐商品：dbgd_type 2 定制，5 提车大学，其它普通商品
 */
public class InfoIndexFoot {

    private String goods_id;
    private int dbgd_type;
    private String goods_tbimage;
    private String goods_name;
    private String price;
    private String goods_price;
    /**
     * In the JFmall variant, HolderIndexFootjf adds the credit to the price only when this value
     * is non-zero.
     */
    private int credit;
    /**
     * A string; HolderIndexFootjf treats empty, "0" and "0.00" as no points deduction.
     */
    private String goods_jf_price;
    private String currency;

    public String getGoods_id() {
        return goods_id;
    }

    public int getDbgd_type() {
        return dbgd_type;
    }

    public String getGoods_tbimage() {
        return goods_tbimage;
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

    public int getCredit() {
        return credit;
    }

    public String getGoods_jf_price() {
        return goods_jf_price;
    }

    public String getCurrency() {
        return currency;
    }
}
