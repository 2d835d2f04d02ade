/*
 * Wraps the hot-goods list in a glist field; each GlistBean holds the id, name, image and price
 * values of one item, all as strings.
 */
package com.velnemex.index.info;

import java.util.List;

/**
 * 爆款（积分热卖）商品
 */
public class InfoIndexGoodsHot {

    private List<GlistBean> glist;

    public List<GlistBean> getGlist() {
        return glist;
    }

    public static class GlistBean {

        private String dbgd_id;
        private String dbgd_name;
        private String dbgd_tbimage;
        private String price;
        /**
         * A string here, unlike the int credit of InfoIndexFoot and InfoIndexBodyContent.
         */
        private String credit;
        private String dbgd_price;

        public String getDbgd_id() {
            return dbgd_id;
        }

        public String getDbgd_name() {
            return dbgd_name;
        }

        public String getDbgd_tbimage() {
            return dbgd_tbimage;
        }

        public String getPrice() {
            return price;
        }

        public String getCredit() {
            return credit;
        }

        public String getDbgd_price() {
            return dbgd_price;
        }
    }
}
