/*
 * Request codes passed to startActivityForResult so that the result handler can tell which screen
 * has returned. The values fall in two bands, 299 to 308 and 9928 to 9939, and each value is
 * distinct.
 */
package com.velnemex.base.tools.skip;

public class SkipRequest {
    /**
     * ToolsSkip uses this one code for every route and web screen it starts for a result, so
     * callers cannot tell those destinations apart by request code.
     */
    public final  static int REQUEST = 299;// 通用请求码
    public final static int LOGIN = 300; //登录
    public final static int SEARCH = 301; //搜索
    public final static int APPROVE = 302; //认证
    public final static int UPLOAD = 303; //上传
    public final static int SCAN = 304; //扫描二维码
    public final static int WEB = 305; //web
    public final static int EDIT = 306; //编辑
    public final static int PAY = 307; //创建订单成功跳转支付
    public final static int MESSAGE = 308; //消息页

    public final static int STOP_ENTITY = 9935; //店主的停止购物
    public final static int START_ENTITY = 9936; //店主的启动购物

    public final static int ADDRESS_ADD = 9939; //添加收货地址

    public final static int CUSTOMER_MAP = 9930; //客服地图
    public final static int CUSTOMER_INTERIOR = 9931; //客服室内详情
    public final static int CUSTOMER_DOORPLATE = 9932; //客服门牌详情
    public final static int CUSTOMER_ENTITY = 9933;//客服实体门市


    //==========================
    public final static int REGISTER = 9934; //注册


    public final static int REFUND_TYPE = 9928; //退款类型
    public final static int REFUND_REASON = 9929; //退款原因

    public final static int ADDRESS = 9938; //收货地址选择

    public final static int ORDER_CANCEL = 9937;//订单取消消息返回处理
}
