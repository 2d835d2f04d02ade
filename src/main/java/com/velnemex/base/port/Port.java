/*
 * Gathers request addresses as public string constants, grouped into nested classes by area. Every
 * address but one is built by appending a relative path to PATH, which is copied from Info.PATH,
 * so changing the host in Info moves all of them together; APPROVE_RESIDUE is written out as a
 * full address and keeps its own host. The nested classes hold nothing but constants, so they are
 * read as Port.USER.LOGIN and the like and never need an instance.
 */
package com.velnemex.base.port;

/**
 * 接口统一管理类
 */

public class Port {

    /**
     * This and Info.PATH are both compile-time constants, so their values are inlined into every
     * class that reads them; code compiled against an old value keeps it until it is compiled
     * again.
     */
    public static final String PATH = Info.PATH;

    /**
     * 支付
     */
    public static final class RECHARGE {

        // 入会费用支付
        public static final String GRADE_UPGRADE_PAY = PATH + "recharge/pay";
        // 加速单支付
        public static final String JIASUDU_ORDER_PAY = PATH + "jsdjy/pay";
        // 商城订单支付
        public static final String MALL_ORDER_PAY = PATH + "order/pay";
        // 积分商品支付
        public static final String TIANYAN_GATHERING_INTEGRAL_PAY = PATH + "specialCharge/recharge_jf_pay_10028";
    }

    /**
     * 我的
     */
    public static final class MINE {

        // 实名认证
        public static final String APPROVE = PATH + "user/user_auth";

        // OCR识别
        public static final String APPROVE_OCR = PATH + "ocr/send_ocr";
        /**
         * Sits under the ocr path, apart from APPROVE_FACE below, which goes to the user path; the
         * two are different server routes.
         */
        public static final String APPROVE_FACE2 = PATH + "ocr/send_face";

        // 人脸认证
        public static final String APPROVE_FACE = PATH + "user/cert_face";

        // 查询剩余扫描次数
        public static final String APPROVE_RESIDUE = "http://api.shop.example/Api/ocr/check_residue";
    }

    /**
     * 用户
     */
    public static final class USER {

        // 关于我们
        public static final String ABOUT = PATH + "public/aboutus";
        // 登录背景图
        public static final String LOGIN_BACKGROUND = PATH + "public/login_bgimg";
        // 银行列表
        public static final String BANK = PATH + "bank/bank_list";
        // 银行卡对应银行
        public static final String BANK_BY_NO = PATH + "bank/get_bank";
        // 获取支行
        public static final String BRANCH = PATH + "bank/get_branch";
        // 修改密码
        public static final String CHANGE = PATH + "public/edit_pwd";
        // 服务条款
        public static final String CLAUSE = PATH + "public/ystk";
        // 忘记密码
        public static final String FORGET0 = PATH + "public/forget_phone";
        /**
         * FORGET0 and FORGET share the comment above but point to two distinct paths, forget_phone
         * and forget_pwd.
         */
        public static final String FORGET = PATH + "public/forget_pwd";
        // 登录
        public static final String LOGIN = PATH + "public/login";
        // 退出登录
        public static final String LOGOUT = PATH + "public/logout";
        // 消息全部
        public static final String MESSAGE = PATH + "MsgManage/index";
        // 消息列表
        public static final String MESSAGE_LIST = PATH + "MsgManage/msg_list";
        // 消息未读数
        public static final String MESSAGE_UNREAD = PATH + "msgManage/unread";
        // 注册
        public static final String REGISTER = PATH + "public/register";
        /**
         * REGISTER0 points to register_prep, a different route from REGISTER above; both are built
         * on PATH.
         */
        public static final String REGISTER0 = PATH + "public/register_prep";
        // 注册协议
        public static final String PROTOCOL = PATH + "public/register_agreement";
        // 地区
        public static final String REGION = PATH + "region/index";
        // 获取短信
        public static final String SMS = PATH + "sms/send_sms";
        // 更新
        public static final String UPDATE = PATH + "update/version";
        // 升级
        public static final String UPGRADE = PATH + "public/version";
        // 文件上传
        public static final String UPLOAD = PATH + "file/upload";
        // 验证
        public static final String VERIFICATION = PATH + "index/verify";
        // 提现密码设置
        public static final String WITHDRAW_PASSWORD = PATH + "public/set_pay_pwd";
        // 提现密码修改
        public static final String WITHDRAW_PASSWORD_CHANGE = PATH + "public/edit_pay_pwd";
        // 忘记提现密码短信
        public static final String WITHDRAW_PASSWORD_FORGET_SMS = PATH + "public/forget_pay_pwd_sms";
        // 忘记提现密码
        public static final String WITHDRAW_PASSWORD_FORGET = PATH + "public/forget_pay_pwd";
    }
}
