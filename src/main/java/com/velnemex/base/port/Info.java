/*
 * Holds string constants for server base addresses and a package name; ROUTE_BASE gathers a fixed
 * subset of the private route addresses into one public array.
 */
package com.velnemex.base.port;

public class Info {

    public static final String PATH = "http://api.shop.example/Api/";
    public static final String PATH_COUPON = "http://coupon.shop.example/Api/";

    public static final String PACKAGE_NAME = "com.velnemex.funny";
    /**
     * The forward references work because the private entries are compile-time constants, so their
     * text is already in place when the array is built; index 0 is ROUTE_BASE_JF and the rest
     * follow in the order listed.
     */
    public static final String[] ROUTE_BASE = new String[]{
            Info.ROUTE_BASE_JF,
            Info.ROUTE_BASE4,
            Info.ROUTE_BASE2,
            Info.ROUTE_BASE1,
            Info.ROUTE_BASE0
    };

    private static final String ROUTE_BASE_JF =
            "http://points.shop.example/Api/template/tpl/mcode/";
    private static final String ROUTE_BASE0 =
            "http://api.shop.example/Api/template/tpl/mcode/";
    private static final String ROUTE_BASE1 =
            "https://wx.shop.example/Api/template/tpl/mcode/";
    private static final String ROUTE_BASE2 =
            "http://coupon.shop.example/Api/template/tpl/mcode/";
    private static final String ROUTE_BASE3 =
            "http://trade.partner.example/Api/template/tpl/mcode/";
    private static final String ROUTE_BASE4 =
            "http://store.partner.example/Api/template/tpl/mcode/";

}
