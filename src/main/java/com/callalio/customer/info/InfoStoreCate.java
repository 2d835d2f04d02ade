/*
 * Store category as Gson fills it from a server reply: an id and a display name, both read-only.
 */
package com.callalio.customer.info;

/**
 * 店铺分类
 */
public class InfoStoreCate {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
