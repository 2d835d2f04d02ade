/*
 * Wraps a search response of banner strings and InfoSearch items; each getter swaps a null list
 * for a stored empty one, so callers never get null and additions persist.
 */
package com.velnemex.info;

import java.util.ArrayList;

public class InfoSearchOut {
    /**
     * banner : [{图片1},{图片2},{图片3}..]
     * glist : [商品1,商品2,商品3..]
     */

    private ArrayList<String> banner;
    private ArrayList<InfoSearch> glist;
    
    public ArrayList<String> getBanner() {
        if (banner == null) {
            banner = new ArrayList<>();
        }
        return banner;
    }

    /**
     * Null is accepted; the next getBanner() call replaces it with an empty list.
     */
    public void setBanner(ArrayList<String> banner) {
        this.banner = banner;
    }

    public ArrayList<InfoSearch> getGlist() {
        if (glist == null) {
            glist = new ArrayList<>();
        }
        return glist;
    }

    public void setGlist(ArrayList<InfoSearch> glist) {
        this.glist = glist;
    }
}
