package com.velnemex.index.adapter.index;

/**
 * 首页布局类型：序号即 viewType 与 layoutIds 的下标，BODY1..BODY9 对应 block_id 1001..1009
 */
enum EnumType {
    HEAD,       // 头部
    BODY1,
    BODY2,
    BODY3,
    BODY4,
    BODY5,
    BODY6,
    BODY7,
    BODY8,
    BODY9,
    FOOT_TITLE, // 推荐标题
    FOOT,       // 推荐商品
    MORE        // 加载更多
}
