/*
 * One page of recommended goods, together with a price_display flag for that page.
 */
package com.velnemex.index.info;

import java.util.List;

/**
 * 推荐商品一页（10 个，不足 10 个为最后一页）
 */
public class InfoIndexRecommend {

    private boolean price_display;
    private List<InfoIndexFoot> goods_list;

    public boolean getPrice_display() {
        return price_display;
    }

    public List<InfoIndexFoot> getGoods_list() {
        return goods_list;
    }
}
