/*
 * Holds the request addresses for the earnings screens as string constants, each made by appending
 * a relative route to one private base path. Channels, pay types, bound accounts, income,
 * withdrawals, bills, cards and special views all follow this pattern. The base and every suffix
 * are literals, so each field is a compile-time constant that Java copies into any class reading
 * it. A change here therefore reaches only callers that are recompiled.
 */
package com.velnemex.earnings.port;

public class PortEarnings {

    // 根路径
    private static final String PATH = "http://api.mall.example/Api/";

    /**
     * Each constant is the base followed directly by a route, e.g. PATH plus channel/channel_list;
     * the base already ends in a slash, so routes must not begin with one.
     */
    public static final String CHANNEL = PATH + "channel/channel_list";
    public static final String PAY_TYPE = PATH + "channel/pay_type";

    /**
     * Kept as its own constant beside PAY_TYPE; nothing in this class chooses between the two,
     * callers name one explicitly.
     */
    public static final String PAY_TYPE_NEW = PATH + "channel/get_paytype_new";

    public static final String RECHARGE_ORDER = PATH + "recharge/order";

    //获取绑定账户列表
    public static final String ACCOUNT = PATH + "channel/bind_channel_list";
    //重新绑定账户
    public static final String ACCOUNT_REBIND = PATH + "channelpay/rebind";


    // 获取金额
    public static final String CHECK_MONEY = PATH + "channelpay/check_money";
    // 申请订单
    public static final String GET_ORDER = PATH + "channelpay/order";
    /**
     * 我的账户
     */
    // 账户收益总额
    public static final String INDEX2_LOGIN = PATH + "specialView/vipsection";
    /**
     * These endpoints sit under different route groups (specialView, income, template); nothing
     * here ties any of them to a login state beyond the names.
     */
    public static final String INDEX3_LOGIN = PATH + "specialView/vip679";
    public static final String INDEX4_LOGIN = PATH + "specialView/vipcom";
    public static final String INDEX_LOGIN = PATH + "income/index";
    public static final String INDEX_LOGOUT = PATH + "template/income_nologin";
    // 用户历史绑定的账户
    public static final String ACCOUNT_HISTORY = PATH + "channel/bind_log";
    //我的收益
    public static final String INCOME = PATH + "income/my_income";
    // 我的收益明细
    public static final String INCOME_SOURCE = PATH + "income/income_source";
    public static final String INCOME_SOURCE_DETAILS = PATH + "income/income_detail";
    public static final String INCOME_SOURCE_QUERY = PATH + "income/income_query";
    // 提现相关
    public static final String INCOME_WITHDRAW = PATH + "income/withdraw";
    public static final String INCOME_WITHDRAW_BEFORE = PATH + "income/withdraw_before";

    /**
     * 获取集货站收款渠道
     */
    public static final String RECEIPT_CHANNEL = PATH + "channel/jhchn_list";

    /**
     * 账单
     */
    public static final String BILL_CATEGORY = PATH + "channel/order_category";
    /**
     * Adding another endpoint only needs one more route appended to PATH in the same way.
     */
    public static final String BILL = PATH + "channel/order_query";
    public static final String BILL_DETAILS = PATH + "channel/order_detail";

    /**
     * 绑定银行卡
     */
    public static final String CARD_ADD = PATH + "card/add";
    public static final String CARD_DEL = PATH + "card/del";
    public static final String CARD_EDIT = PATH + "card/edit";
    public static final String CARD_INDEX = PATH + "card/index";
    public static final String CARD_SAVE = PATH + "card/save";

    /**
     * 补充资料
     */
    public static final String CUSTOMIZE_INFO = PATH + "card/customize_info";
    public static final String CUSTOMIZE_SAVE = PATH + "card/customize_save";

    /**
     * 积分卡交易资金范围填写修改
     */
    public static final String JF_CARD_CDTSAVE = PATH + "card/cdtsave";
    /**
     * CDTSAVE and CDTSET are separate routes; this class fixes no call order between them.
     */
    public static final String JF_CARD_CDTSET = PATH + "card/cdtset";
    //////////////////////////////////////////////////////////////

    /**
     * 天眼集货自备金绑卡成功返回充值接口
     */
    public static final String TIANYAN_GATHERING_INTEGRAL = PATH + "specialCharge/recharge_jf_order_10028";
    //////////////////////////////////////////////////////////////

    public static final String INDEX4_VIP_HTYG = PATH + "specialView/viphtyg";
    public static final String INDEX4_RICHES = PATH + "template/riches";//个人中心的添加广告图
}
