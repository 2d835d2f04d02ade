/*
 * Response model for the index page, holding a page-wide price flag plus lists of banners, nav
 * buttons, content blocks and categories, exposed through getters only.
 */
package com.velnemex.index.info;

import java.util.List;

/**
 * 首页数据：banner、按钮、模块、分类（JF）
 */
public class InfoIndex {

    /**
     * Page-wide price switch; its getter keeps the field's spelling, getPrice_display.
     */
    private boolean price_display;
    private List<InfoIndexBanner> swipes;
    private List<InfoIndexButton> nav;
    private List<InfoIndexBody> blocks;
    private List<InfoIndexCate> category;

    public boolean getPrice_display() {
        return price_display;
    }

    public List<InfoIndexBanner> getSwipes() {
        return swipes;
    }

    public List<InfoIndexButton> getNav() {
        return nav;
    }

    public List<InfoIndexBody> getBlocks() {
        return blocks;
    }

    public List<InfoIndexCate> getCategory() {
        return category;
    }
}
