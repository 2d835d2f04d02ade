/*
 * Read-only list of channels, each with an id, name, remark and selection state.
 */
package com.velnemex.earnings.info.jfmall;

import java.io.Serializable;
import java.util.List;

/**
 * 通道列表（收银通道、充值渠道）
 */
public class InfoChannel {

    /**
     * The list of channels. Entries can be unopened as well as selected or unselected.
     */
    private List<ChannelListBean> channel_list;

    public List<ChannelListBean> getChannel_list() {
        return channel_list;
    }

    /**
     * Serializable so a channel can be passed in an Intent.
     */
    public static class ChannelListBean implements Serializable {
        private String id;
        private String name;
        private String remark;
        /**
         * 1 选中，0 未选择，-1 未开通
         */
        private int state;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }
    }
}
