/*
 * Read-only list of trading ranges, loaded by TransferJFActivity.
 */
package com.velnemex.earnings.info.jfmall;

import java.io.Serializable;
import java.util.List;

/**
 * 积分卡交易资金范围
 */
public class InfoJFTransfer {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Serializable so TransferJFActivity can return the selected item in its result Intent.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
