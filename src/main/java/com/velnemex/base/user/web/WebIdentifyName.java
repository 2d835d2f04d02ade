/*
 * Maps short page identifiers to fully qualified Android activity class names, each carrying a
 * canLogout flag. Constants built with the one-argument constructor keep canLogout at false; mall,
 * prom, income, ucenter, server, setting and book set it to true. Several identifiers share a
 * target: order0 to order5 all map to OrderListIndexActivity, and qrcode, bk, loan, mqr and gasqr
 * all map to MineGeneralizeQrcodeFullActivity. Callers look a constant up and read its class name
 * through getName().
 */
package com.velnemex.base.user.web;

public enum WebIdentifyName {
    // 商城首页
    mall(true, "com.velnemex.base.user.main.WannooMainActivity"),

    // 推广首页
    prom(true, "com.velnemex.mine.activity.generalize.MineGeneralizeActivity"),

    // 收益首页
    income(true, "com.velnemex.earnings.EarningsActivity"),

    // 用户首页
    ucenter(true, "com.velnemex.base.user.main.WannooMainActivity"),

    // 商城用户首页
    mucenter("com.velnemex.mall.UI.MallCenterActivity"),

    // 全部订单
    order0("com.velnemex.mall.UI.OrderListIndexActivity"),
    // 待付款订单
    order1("com.velnemex.mall.UI.OrderListIndexActivity"),
    // 待发货订单
    order2("com.velnemex.mall.UI.OrderListIndexActivity"),
    // 待收货订单
    order3("com.velnemex.mall.UI.OrderListIndexActivity"),
    // 已完成订单
    order5("com.velnemex.mall.UI.OrderListIndexActivity"),
    // 售后订单
    order41("com.callalio.mallcenter.UI.Buy9580RefundIndexActivity"),

    // 地址管理
    address("com.velnemex.mall.UI.AddressActivity"),
    // 购物车
    cart("com.rrg.mall.shoppingCart.RrgShoppingCartActivity"),
    // 收藏
    collection("com.velnemex.mall.UI.CollectionIndexActivity"),
    // 商品详情
    goods("com.velnemex.mall.UI.GoodsDetailActivity"),

    // 消息
    message("com.velnemex.base.user.message.WannooMessageActivity"),

    // 收款
    hdcashier("com.velnemex.jfpos.ui.JfposActivity"),
    // 收款
    cashier("com.velnemex.earnings.activity.gathering.EarningsGathering1Activity"),
    // 核销
    customer("com.callalio.customer.UI.CustomerValidationActivity"),
    // 对账单
    bill("com.velnemex.earnings.activity.income.EarningsIncomeBillActivity"),
    // 收益明细
    trade("com.velnemex.earnings.activity.income.EarningsIncomeActivity"),

    // 我的等级
    level("com.velnemex.mine.activity.grade.MineGradeActivity"),
    // 邀请好友
    open("com.velnemex.mine.activity.grade.MineGradeFriendsActivity"),
    // 我的团队
    team("com.velnemex.mine.activity.team.MineTeamActivity"),
    // 平台抵扣券
    crdt("com.velnemex.mine.activity.account.MineCardActivity"),
    // 平台返利
    card("com.velnemex.mine.activity.account.MineAccountActivity"),
    // 信用档案
    credit("com.velnemex.mine.activity.credit.MineCreditActivity"),
    // 充值服务
    server(true, "com.velnemex.mine.activity.MineServiceActivity"),
    // 系统设置
    setting(true, "com.velnemex.mine.activity.setting.MineSettingActivity"),
    // 我的积分
    jf("com.velnemex.mine.activity.integration.MineIntegrationActivity"),
    // 积分商城
    jf_mall("com.velnemex.mine.activity.integration.MineIntegrationMallActivity"),
    // 老板账户
    bscard("com.velnemex.earnings.boss.BossCardActivity"),

    // 个人信息
    person("com.velnemex.mine.activity.details.MineDetailsActivity"),
    // 升级信息
    upgrade("com.velnemex.mine.activity.grade.MineGradeActivity"),
    // 购买等级
    charge("com.velnemex.mine.activity.grade.MineGradeUpgradeActivity"),

    // 收益提现
    withdraw("com.velnemex.earnings.activity.income.EarningsIncomeWithdrawActivity"),

    // 全部分类
    category("com.velnemex.category.UI.CateGoryIndexActivity"),

    // 推广二维码
    qrcode("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"),
    // 二维码
    bk("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"),
    // 二维码
    loan("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"),
    // 二维码
    mqr("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"),
    // 加油二维码
    gasqr("com.velnemex.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"),
    // 卡类推广收益
    cardprofit("com.velnemex.mine.activity.generalize.MineGeneralizeCardActivity"),
    // 充油卡推广收益
    gasprofit("com.velnemex.mine.activity.generalize.MineGeneralizeRefuelActivity"),
    // 图文库
    imagetext("com.velnemex.mine.activity.generalize.MineGeneralizeDatabaseActivity"),

    // 推广预约
    book(true, "com.velnemex.index.custom.IndexCustomActivity"),

    // 去认证
    approve("com.velnemex.approve3.ApproveActivity0"),
    // 刷脸认证
    approveFace("com.velnemex.approve.ApproveThirdActivity"),

    // 重新登录
    login("com.velnemex.base.user.login.WannooLoginActivity"),

    // 旅游详情
    project("com.velnemex.index.travel.IndexTravelDetailsActivity"),

    // 收益详情
    profit("com.velnemex.mine.activity.generalize.MineGeneralizeDetailsActivity"),

    // 平台积分充值
    recharge("com.velnemex.earnings.activity.gathering.tianyan.EarningsGatheringIntegralActivity");

    /**
     * Holds the target class name as a string and is separate from Enum.name(). For example,
     * order1.name() returns "order1", while order1.getName() returns
     * "com.velnemex.mall.UI.OrderListIndexActivity".
     */
    private String name;
    /**
     * Has no initializer, so constants made through the one-argument constructor leave it at the
     * Java default of false.
     */
    private boolean canLogout;

    /**
     * Used by the constants that give only a class name, such as order0 or cart; those keep
     * canLogout false.
     */
    private WebIdentifyName(String name) {
        this.name = name;
    }

    /**
     * The flag comes first and the class name second, which is the reverse of the field
     * declaration order.
     */
    private WebIdentifyName(boolean canLogout, String name) {
        this.canLogout = canLogout;
        this.name = name;
    }

    /**
     * Returns the mapped class string, or whatever the last setName call stored.
     */
    public String getName() {
        return name;
    }

    /**
     * Each enum constant exists once per process, so a change made here is seen by every later
     * getName() call on that constant anywhere in the app.
     */
    public void setName(String name) {
        this.name = name;
    }
}
