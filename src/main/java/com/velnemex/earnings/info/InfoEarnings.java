/*
 * Data holder for the earnings summary, with read-only getters and one nested link type.
 */
package com.velnemex.earnings.info;

import java.util.List;

/**
 * 收益首页：可提现金额、累计收益、链接、推荐
 */
public class InfoEarnings {

    /**
     * Amounts are kept as strings, not numbers.
     */
    private String money;
    private String total;
    private List<LinkBean> links;
    private List<InfoEarningsIndexRecommend> recommend;

    public String getMoney() {
        return money;
    }

    public String getTotal() {
        return total;
    }

    public List<LinkBean> getLinks() {
        return links;
    }

    public List<InfoEarningsIndexRecommend> getRecommend() {
        return recommend;
    }

    /**
     * Title and url of one link entry.
     */
    public static class LinkBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
