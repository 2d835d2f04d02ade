/*
 * Plain data for one first-level category: its name and its second-level ListBean entries, each
 * with an id, a name and an image URL, exposed only through getters.
 */
package com.velnemex.category.info;

import java.util.List;

/**
 * 一级分类及其二级分类
 */
public class CateGoryInfo {

    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 二级分类
     */
    public static class ListBean {

        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
