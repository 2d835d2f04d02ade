/*
 * Template data for the personal center: a list of entries, each with a title, an icon and a link
 * target. Getters only.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 个人中心模板（template/user_index）：入口列表
 */
public class InfoMineIndexNew {

    /**
     * Null when absent, so callers must check it before iterating.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        private String icon;
        private String link_url;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
