/*
 * Read-only header data. The adapter splits its data list between the header and the body rows
 * depending on app flavor.
 */
package com.velnemex.earnings.info;

import java.util.List;

/**
 * 收益首页头部：等级图标、等级名称与说明、公告、分类、背景
 */
public class InfoEarnings3IndexTop {

    private String lfimg;
    private String tip1;
    private String tip2;
    private String notice;
    private String bgimg;
    /**
     * Categories. When this is null, the adapter shows no body categories.
     */
    private List<InfoEarnings3IndexType> data;

    public String getLfimg() {
        return lfimg;
    }

    public String getTip1() {
        return tip1;
    }

    public String getTip2() {
        return tip2;
    }

    public String getNotice() {
        return notice;
    }

    public String getBgimg() {
        return bgimg;
    }

    public List<InfoEarnings3IndexType> getData() {
        return data;
    }
}
