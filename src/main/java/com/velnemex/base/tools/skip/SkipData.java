/*
 * Holds the string keys used to put and read Intent extras when screens are opened. ToolsSkip puts
 * its navigation payloads under DATA, such as the ExtraWeb handed to the web screen and the ids or
 * indexes taken from route identifiers, while the other keys name specific values such as titles,
 * search terms, regions and goods ids.
 */
package com.velnemex.base.tools.skip;

public class SkipData {
    public final static String DATA = "wannooData"; //传递数据

    public final static String TITLE = "TITLE"; //标题
    public final static String REFRESH = "REFRESH"; //刷新
    public final static String LOAD = "LOAD"; //下拉

    public final static String SEARCH = "strSearch"; //需要搜索关键字
    public final static String SEARCH_KER = "SEARCH_KER"; //选择关键字

    public final static String AC_TYPE = "AC_TYPE"; //传递商品类型

    public final static String userPos = "userPos"; //传递位置坐标
    public final static String defaulPos = "defaulPos"; //传递位置坐标

    public final static String REGION = "dataRegion"; //传递地区
    public final static String BANK = "dataBank"; //传递银行
    public final static String BRANCH = "dataBranch"; //传递支行

    public final static String GOODS_ID = "goodsId"; //跳转到商品详情

    public final static String CHANGE_PSW = "change_psw"; //转变修改支付密码,true 修改支付密码   false 修改登录密码
}
