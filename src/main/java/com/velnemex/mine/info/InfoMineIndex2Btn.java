/*
 * One personal center button. The adapter shows only title and icon. mlid, errMsg and link_url are
 * carried for whoever handles the tap, since the listener gets the whole button.
 */
package com.velnemex.mine.info;

/**
 * 个人中心按钮：用户等级高于 mlid 时不可用，提示 errMsg
 */
public class InfoMineIndex2Btn {

    private String title;
    private String icon;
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
