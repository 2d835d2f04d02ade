package com.velnemex.index.adapter.indexjf;

/**
 * 首页布局
 */
enum EnumTypejf {
    /**
     * Ordinals double as view types and layoutIds indexes, and BODY1 to BODY9 match block ids 1001
     * to 1009.
     */
    HEAD,    // 头部
    BODY1,    // banner01 和 palace02
    BODY2,    // q01 和 palace01
    BODY3,    // palace01
    BODY4,    // banner02 和 coupon02
    BODY5,    // odds01 和 timelimit02
    BODY6,    // palace02 和 activity
    BODY7,   // timelimit01
    BODY8, // q02
    BODY9,
    BODY_HOT,//热门
    FOOT_TITLE,// 底部推荐头
    FOOT,   // 底部商品
    MORE// 加载更多
}
