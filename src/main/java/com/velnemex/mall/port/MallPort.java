/*
 * Holds the server endpoint URLs for goods, cart, mall centre, orders, addresses and collections
 * as string constants. Each constant joins a single private base with a relative path.
 */
package com.velnemex.mall.port;

public class MallPort {

    /**
     * The trailing slash lets each suffix be appended directly. The personal-centre fragments
     * write this same host as literals, so changing it here does not reach their requests.
     */
    private static final String PATH = "https://api.shop.example/Api/";
    public static final String GOODS_MORE = PATH + "goods/more_new";
    public static final String DETAIL = PATH + "goods/detail";
    public static final String COMMENT = PATH + "goods/comment";
    public static final String CART_INDEX = PATH + "cart/index";
    public static final String CART_ADD = PATH + "cart/add";
    public static final String CART_DELETE = PATH + "cart/delete";
    public static final String CART_GET_SKU = PATH + "cart/cart_get_sku";
    public static final String CART_SAVE_CART_EDIT = PATH + "cart/save_cart_edit";
    public static final String MALL_CENTER = PATH + "mall/mallcenter";
    public static final String ORDER_INDEX = PATH + "order/index";
    public static final String ORDER_INFO = PATH + "order/info";
    public static final String ORDER_CANCEL = PATH + "order/cancel";
    public static final String ORDER_DELETE = PATH + "order/delete";
    public static final String ORDER_PAY = PATH + "order/pay";
    public static final String ORDER_RECEIVE = PATH + "order/receive";
    public static final String ORDER_EXPRESS = PATH + "order/express";
    public static final String ORDER_COMMENT = PATH + "order/comment";
    public static final String ORDER_REMIND = PATH + "order/remind";
    public static final String ORDER_CHG_NUM = PATH + "order/chg_num";
    public static final String ADDRESS_INDEX = PATH + "address/index";
    public static final String ADDRESS_ADD = PATH + "address/add";
    public static final String ADDRESS_EDIT = PATH + "address/edit";
    public static final String ADDRESS_DELETE = PATH + "address/delete";
    public static final String ADDRESS_SET_DEFAULT = PATH + "address/set_default";
    public static final String ORDER_BUILD = PATH + "order/build";
    public static final String ORDER_CONFIRM = PATH + "order/confirm";
    public static final String COLLECTION_INDEX = PATH + "collection/index";
    public static final String COLLECTION = PATH + "collection/goods";

}
