/*
 * One privilege cell in a category grid.
 */
package com.velnemex.earnings.info;

/**
 * 特权格子；用户等级 lid 大于 mlid 时不能打开，提示 errMsg
 */
public class InfoEarnings3IndexTypeDetails {

    private String title;
    private String icon;
    /**
     * Level threshold: the cell shows a lock when the category's lid is greater than this value.
     */
    private int mlid;
    private String errMsg;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getMlid() {
        return mlid;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getLink_url() {
        return link_url;
    }
}
