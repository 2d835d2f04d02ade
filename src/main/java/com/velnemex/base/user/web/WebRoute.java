/*
 * Extracts the screen identifier from a route URL. It strips the first matching Info.ROUTE_BASE
 * prefix, then any query string and any trailing slashes. Null and non-route URLs give an empty
 * string.
 */
package com.velnemex.base.user.web;

import com.velnemex.base.port.Info;

/**
 * 路由地址：以 Info.ROUTE_BASE 之一开头，后面是界面标识（WebIdentifyName 或 名称-值）
 */
public class WebRoute {

    /**
     * @return 界面标识；不是路由地址时为空串
     */
    public static String getRouteIdentify(String url) {
        if (url == null) {
            return "";
        }
        for (String base : Info.ROUTE_BASE) {
            if (url.startsWith(base)) {
                // For example, a base followed by "detail/?id=3" gives "detail/", and the loop
                // below trims that to "detail".
                String identify = url.substring(base.length());
                int end = identify.indexOf('?');
                if (end >= 0) {
                    identify = identify.substring(0, end);
                }
                while (identify.endsWith("/")) {
                    identify = identify.substring(0, identify.length() - 1);
                }
                return identify;
            }
        }
        return "";
    }
}
