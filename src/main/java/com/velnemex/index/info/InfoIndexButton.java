/*
 * One shortcut button of the index header; HolderIndexHeadjf shows its text and icon, and disables
 * the button when type is 4.
 */
package com.velnemex.index.info;

/**
 * 首页按钮：type 1 分类，2 活动，4 不可点，其它打开 link
 */
public class InfoIndexButton {

    private int type;
    private String type_id;
    private String text;
    private String icon;
    private String link;
    /**
     * Kept as a string rather than a boolean.
     */
    private String is_show;

    public int getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getIs_show() {
        return is_show;
    }
}
