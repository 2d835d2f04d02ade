package com.velnemex.index.adapter;

import com.velnemex.index.info.InfoIndexButton;

/**
 * 首页列表点击：网页/路由地址，或其它跳转（999 更多推荐，888 模块更多，777 分类，666 活动）
 */
public interface OnItemClickListenerIndex {

    void onWebClick(String url);

    /**
     * @param info 按钮数据，999 与 888 时为 null
     */
    void onOtherClick(int loadType, int position, InfoIndexButton info);
}
