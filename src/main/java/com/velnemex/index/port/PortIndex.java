/*
 * Holds the server endpoint addresses as compile-time string constants, each built by appending a
 * route to one of two base prefixes. The HTTP helpers, such as the fragment's post call, receive
 * them directly.
 */
package com.velnemex.index.port;

/**
 * Only static constants live here, so nothing needs an instance.
 */
public class PortIndex {

  /**
   * Base for the main API routes. Each route appended to it here has no leading separator, so this
   * value must keep its trailing slash.
   */
  private static final String PATH = "http://api.mall.example/Api/";
  /**
   * Separate base for the coupon routes. Because these are compile-time constants, callers get the
   * joined value inlined at compile time, so editing either prefix needs the callers recompiled
   * too.
   */
  private static final String PATH_COUPON = "http://coupon.mall.example/Api/";

  /* 主城首界面 */
  public static final String INDEX = PATH + "Mall/index";
  /* 主城首界面推荐商品列表 */
  public static final String INDEX_RECOMMEND = PATH + "mall/index_goods";
  // 积分热卖
  public static final String GOODS_JLIST = PATH + "goods/jlist";
  // 淘宝客
  public static final String TBK_INDEX = PATH_COUPON + "tbk/index";
  // 查看更多
  public static final String TBK_MORE = PATH_COUPON + "tbk/more";
  // 商品详情
  public static final String TBK_GDETAIL = PATH_COUPON + "/tbk/gdetail";
  // 生成淘口令
  public static final String TBK_TKL = PATH_COUPON + "tbk/tkl";
  /* 首界面项目列表 */
  public static final String NewIndex = PATH + "Project/index";
  /* 自定义json页面 */
  public static final String CUSTOM_DETAILS = PATH + "goods/detail";
  /* 自定义json页面直接购买 */
  public static final String CUSTOM_WRITE = PATH + "order/mkapp";
  /* 提车大学链接 */
  public static final String DAXUEC = PATH + "specialView/dxcidx";
  /* 提车大学列表 */
  public static final String DAXUEC_LIST = PATH + "specialView/dxclist";
  /* 提车大学预约填写 */
  public static final String DAXUEC_DETAILS_WRITE = PATH + "order/build_dxcdj";
  /* 提车大学预约订单大厅确认订单 */
  public static final String DAXUEC_DETAILS_WRITE_ORDER = PATH + "order/confirm";
  /* 旅游模板 */
  public static final String TRAVEL_DETAILS = PATH + "Project/detail";
  /* 旅游模板预约 */
  public static final String TRAVEL_WRITE = PATH + "project/book";
  /* 加速度首界面 */
  public static final String JIASUDU_INDEX = PATH + "jsdjy/index";
  /* 加速度列表 */
  public static final String JIASUDU_ORDER = PATH + "jsdjy/order";
  /* 取消支付订单 */
  public static final String JIASUDU_ORDER_CANCEL = PATH + "jsdjy/cancel";
  /* 删除订单 */
  public static final String JIASUDU_ORDER_DELETE = PATH + "jsdjy/delete";
  /* 付款 */
  public static final String JIASUDU_ORDER_PAY = PATH + "jsdjy/pay";
  /* 付款赋值 */
  public static final String JIASUDU_ORDER_PAYWAY = PATH + "jsdjy/getpayway";
  /* 加速度详情 */
  public static final String JIASUDU_DETAILS = PATH + "jsdjy/detail";
  /* 加速度申请 */
  public static final String JIASUDU_DETAILS_WRITE = PATH + "jsdjy/build";
  /* 加速度确认订单 */
  public static final String JIASUDU_DETAILS_WRITE_ORDER = PATH + "jsdjy/confirm";

}
