/*
 * Holds one goods entry from a search list. Most accessors pass fields through unchanged.
 * getDbgd_old_price instead builds a display string whose source field and prefix depend on which
 * app AppName reports, and getDbgd_type converts the stored text to an int on every read.
 */
package com.velnemex.info;

import com.rrg.tools.ToolsNum;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsText;

public class InfoSearch {
    /**
     * dbgd_id : 4
     * dbgd_name : 商品名字
     * dbgd_old_price : ￥888
     * dbgd_price : ￥888
     * dbgd_total_brokerage : 50
     * dbgd_type : 1
     * currency : 香港元
     * dbgd_jf_price : 10.00
     * price : 198
     */
    
    private String dbgd_id;
    private String dbgd_name;
    private String dbgd_tbimage;
    private String dbgd_price;
    private String dbgd_total_brokerage;
    private String dbgd_type;
    private String currency;
    private String dbgd_jf_price;
    private String price;
    /**
     * Not in the sample block; like the others it stays null if the response omits it.
     */
    private String dbgd_credit;

    public String getDbgd_id() {
        return dbgd_id;
    }

    public void setDbgd_id(String dbgd_id) {
        this.dbgd_id = dbgd_id;
    }

    public String getDbgd_name() {
        return dbgd_name;
    }

    public void setDbgd_name(String dbgd_name) {
        this.dbgd_name = dbgd_name;
    }

    public String getDbgd_tbimage() {
        return dbgd_tbimage;
    }

    public void setDbgd_tbimage(String dbgd_tbimage) {
        this.dbgd_tbimage = dbgd_tbimage;
    }

    /**
     * Getter and setter are not symmetric: after setDbgd_old_price("888") this returns a prefixed
     * string built from ToolsNum.toWan output, not "888". Outside the JF mall the prefix is
     * BaseApplication.CURRENCY, or this entry's own currency field when AppName.isHaitun() is
     * true.
     */
    public String getDbgd_old_price() {
        // The JF mall's storefront price is dbgd_price (it sells for price and credit); every
        // other app shows the stored old price.
        String old_price = ToolsNum.toWan(AppName.isJFmall() ? dbgd_price : dbgd_old_price);
        if (AppName.isJFmall()) {
            return "门市价:" + old_price;
        } else {
            return (AppName.isHaitun() ? currency : BaseApplication.CURRENCY) + old_price;
        }
    }

    public void setDbgd_old_price(String dbgd_old_price) {
        this.dbgd_old_price = dbgd_old_price;
    }

    /**
     * This field is written by the setter and by deserialisation, and read by getDbgd_old_price.
     */
    private String dbgd_old_price;
    
    public String getDbgd_price() {
        return dbgd_price;
    }

    public void setDbgd_price(String dbgd_price) {
        this.dbgd_price = dbgd_price;
    }

    public String getDbgd_total_brokerage() {
        return dbgd_total_brokerage;
    }

    public void setDbgd_total_brokerage(String dbgd_total_brokerage) {
        this.dbgd_total_brokerage = dbgd_total_brokerage;
    }

    public void setDbgd_type(String dbgd_type) {
        this.dbgd_type = dbgd_type;
    }

    /**
     * The type is stored as received text and passed through ToolsText.getInt at each call, so the
     * setter takes a String while this getter returns an int.
     */
    public int getDbgd_type() {
        return ToolsText.getInt(dbgd_type);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDbgd_jf_price() {
        return dbgd_jf_price;
    }

    public void setDbgd_jf_price(String dbgd_jf_price) {
        this.dbgd_jf_price = dbgd_jf_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDbgd_credit() {
        return dbgd_credit;
    }

    public void setDbgd_credit(String dbgd_credit) {
        this.dbgd_credit = dbgd_credit;
    }
}
