/*
 * Sends navigation requests to in-app screens, to the web screen, or to external apps. Every
 * toActivityByUrl overload passes into one private method. That method asks WebRoute for a route
 * identifier, builds an explicit Intent with getIntentByIdentify, and starts it for a result from
 * an Activity or Fragment, or plainly from a Context. When there is no identifier or building or
 * starting the route throws, the URL is opened in WebActivity inside an ExtraWeb instead. The
 * helpers that take a class name resolve it against the application id, and most failures are
 * reported with toasts and logs instead of exceptions.
 */
package com.velnemex.base.tools.skip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.base.app.AppName;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.base.user.web.WebRoute;

//界面跳转控制类
public class ToolsSkip {
    // --------------- 跳转到通用界面 ---------------------------------------------------------------
    /**
     * 根据路径跳转到一个有返回值的界面
     * WebIdentifyName 一般情况下按照这个方案
     * WebIdentifyName-12341235之类的
     */
    public static boolean toActivityByUrl(Fragment fragment, String url) {
        // With a Fragment caller, the result comes back to that fragment's onActivityResult with
        // SkipRequest.REQUEST.
        return toActivityByUrl(null, fragment, null, url, null);
    }

    /**
     * 根据路径跳转到一个有返回值的界面
     * Activity的方法
     */
    public static boolean toActivityByUrl(Activity activity, String url) {
        return toActivityByUrl(activity, null, null, url, null);
    }

    /**
     * 根据路径跳转界面
     */
    public static boolean toActivityByUrl(Context context, String url) {
        return toActivityByUrl(null, null, context, url, null);
    }

    /**
     * 根据路径跳转界面
     * 如果跳不成功或者特殊界面。直接作为h5进行打开
     */
    public static boolean toActivityByUrl(Context context, String url, String title) {
        // The title is carried only into the web fallback; a native screen found for the URL does
        // not receive it.
        ExtraWeb web = new ExtraWeb();
        web.setUrl(url);
        web.setTitle(title);
        return toActivityByUrl(null, null, context, url, web);
    }

    /**
     * 根据路径跳转界面
     * 如果跳不成功或者特殊界面。直接作为h5进行打开
     */
    public static boolean toActivityByUrl(Context context, ExtraWeb web) {
        // web must not be null, because its URL is read here before anything else.
        return toActivityByUrl(null, null, context, web.getUrl(), web);
    }

    /**
     * 根据路径跳转界面
     * 如果跳不成功或者其他原因。直接作为h5进行打开
     */
    private static boolean toActivityByUrl(Activity activity, Fragment fragment, Context context, String url, ExtraWeb web) {
        // A null or empty URL returns false at once and opens nothing, not even the web fallback.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            String identify = WebRoute.getRouteIdentify(url);
            // An empty identifier means no native screen applies, so control skips straight to the
            // web fallback below.
            if (!TextUtils.isEmpty(identify)) {
                Intent intent = getIntentByIdentify(identify);
                if (activity != null) {
                    // Caller precedence is Activity, then Fragment, then plain Context; only the
                    // first two get a result back.
                    activity.startActivityForResult(intent, SkipRequest.REQUEST);
                } else if (fragment != null) {
                    fragment.startActivityForResult(intent, SkipRequest.REQUEST);
                } else {
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            // Any failure here falls through to the web fallback: an unknown enum name, a missing
            // id part, or a target class that cannot be started.
            Log.e("wannoo", "根据路径（" + url + "）跳转页面失败", e);
        }

        // An ExtraWeb supplied by the caller is kept, so its title reaches the web screen;
        // otherwise one is built from the URL alone.
        if (web == null) {
            web = new ExtraWeb();
            web.setUrl(url);
        }

        if (activity != null) {
            toWeb(activity, web);

        } else if (fragment != null) {
            toWeb(fragment, web);

        } else {
            toWeb(context, web);
        }

        // false means the web fallback was used; true is returned only when a native route was
        // started.
        return false;
    }

    /**
     * @param identify WebIdentifyName 一般情况下按照这个方案
     *                 WebIdentifyName-12341235之类的
     */
    public static Intent getIntentByIdentify(String identify) {
        Intent intent = new Intent();
        WebIdentifyName wn;
        // In the "name-id" form, the first dash-separated part picks the enum and the second is
        // the payload. For example, "goods-12341235" gives goods with "12341235". Any later parts
        // are ignored. A trailing dash such as "goods-" leaves only one part, so reading parts[1]
        // throws.
        if (identify.contains("-")) {
            String[] parts = identify.split("-");
            // valueOf throws IllegalArgumentException for a name that is not a WebIdentifyName
            // constant.
            wn = WebIdentifyName.valueOf(parts[0]);

            switch (wn) {
                case goods:
                    // Only goods routes use the "GoodsID" key; every other name puts its id string
                    // under SkipData.DATA.
                    intent.putExtra("GoodsID", parts[1]);
                    break;
                default:
                    intent.putExtra(SkipData.DATA, parts[1]);
                    break;
            }

        } else {
            wn = WebIdentifyName.valueOf(identify);
            // A bare name may add an int extra: the qrcode, ucenter, bk, loan, mqr and gasqr cases
            // put one under DATA, and the order cases put one under "Position". Any other name
            // adds no extra.
            switch (wn) {
                case qrcode:
                    //型桌码
                    intent.putExtra(SkipData.DATA, 0);
                    break;
                case ucenter:
                    //生活缴费
                    intent.putExtra(SkipData.DATA, 3);
                    break;
                case bk:
                    //办卡
                    intent.putExtra(SkipData.DATA, 1);
                    break;
                case loan:
                    //贷款
                    intent.putExtra(SkipData.DATA, 2);
                    break;
                case mqr://招商
                    intent.putExtra(SkipData.DATA, 3);
                    break;
                case gasqr://加油
                    intent.putExtra(SkipData.DATA, 4);
                    break;
                case order1://订单待付款
                    intent.putExtra("Position", 0);
                    break;
                case order2://订单待发货
                    intent.putExtra("Position", 1);
                    break;
                case order3://订单待收货
                    intent.putExtra("Position", 2);
                    break;
                case order5://退货售后
                    intent.putExtra("Position", 3);
                    break;
            }
        }
        L.e("getIntentByIdentify" + identify);

        // AppName flavor flags override the class for a few identifiers, using fixed class names
        // instead of the enum's getName. Every other case falls to the last branch.
        if (AppName.isHaitun() && TextUtils.equals("qrcode", identify)) {
            intent.setClassName(Tools.getApplicationId(), "com.velnemex.mine.activity.account.MineHaibaoActivity");
        } else if (AppName.isJFmall() && TextUtils.equals("jf", identify)) {
            wn = WebIdentifyName.valueOf("jf_mall");
            String cl = wn.getName();
            intent.setClassName(Tools.getApplicationId(), "com.velnemex.mine.activity.integration.MineIntegrationMallActivity");
        } else if (AppName.isJFmall() && TextUtils.equals("upgrade", identify)) {
            // Under that flavor, "upgrade" opens whatever class the open constant names.
            wn = WebIdentifyName.valueOf("open");
            String cl = wn.getName();
            intent.setClassName(Tools.getApplicationId(), cl);
        } else {
            // The class name is resolved inside this app's package through Tools.getApplicationId,
            // so a name that does not exist fails when the Intent is started, not here.
            intent.setClassName(Tools.getApplicationId(), wn.getName());
        }
        return intent;
    }

    // --------------- 跳转到WEB页面 ---------------------------------------------------------------
    public static void toWebByXml(Context context, String xml) {
        // An empty payload shows a toast and opens nothing.
        if (TextUtils.isEmpty(xml)) {
            ToolsToast.showToast("数据有点问题！");
            return;
        }

        ExtraWeb web = new ExtraWeb();
        web.setXml(xml);
        toWeb(context, web);
    }

    /**
     * Starts the web screen without asking for a result. The ExtraWeb is passed whole under DATA.
     */
    public static void toWeb(Context context, ExtraWeb web) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(SkipData.DATA, web);
        context.startActivity(intent);
    }

    /**
     * This overload and the Fragment one are called only by the fallback in toActivityByUrl. They
     * use SkipRequest.REQUEST, so the caller gets a result just as it would for a native route.
     */
    private static void toWeb(Activity activity, ExtraWeb web) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(SkipData.DATA, web);
        activity.startActivityForResult(intent, SkipRequest.REQUEST);
    }

    private static void toWeb(Fragment fragment, ExtraWeb web) {
        Intent intent = new Intent(fragment.getContext(), WebActivity.class);
        intent.putExtra(SkipData.DATA, web);
        fragment.startActivityForResult(intent, SkipRequest.REQUEST);
    }

    // --------------- 跳转到Activity界面 -----------------------------------------------------------

    public static void toActivity(Context context, String cl) {
        // A class name that cannot be started ends in skipError's toast instead of an exception.
        try {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), cl);
            context.startActivity(intent);

        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivity(Context context, WebIdentifyName identifyName) {
        toActivity(context, identifyName.getName());
    }

    public static void toActivity(Context context, Class<?> cl) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, cl);
            context.startActivity(intent);

        } catch (Exception e) {
            skipError(e);
        }
    }

    /**
     * context必须是 Activity
     */
    public static void toActivityForResult(Context context, String cl, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), cl);
            // A Context that is not an Activity makes this cast throw ClassCastException, which is
            // caught and shown as the same toast.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivityForResult(Context context, Class<?> cl, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, cl);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            skipError(e);
        }
    }

    // --------------- 用于 Fragment跳转到 Activity界面
    public static void toActivityForResult(Fragment fragment, String cl, int requestCode) {
        // An empty class name returns silently; of the start helpers, only this one checks for it.
        if (TextUtils.isEmpty(cl)) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), cl);
            fragment.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivityForResult(Fragment fragment, Class<?> cl, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), cl);
            fragment.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            skipError(e);
        }
    }

    // -------- 获取 fragment
    public static Fragment getFragment(Context context, String cl) {
        try {
            // If instantiation fails, an empty Fragment is returned instead, so callers never
            // receive null.
            return Fragment.instantiate(context, cl);
        } catch (Exception e) {
            ToolsToast.showToast("页面出了点问题了");
            return new Fragment();
        }
    }

    /**
     * The exception is not logged; the user sees only a generic toast.
     */
    private static void skipError(Exception e) {
        ToolsToast.showToast("界面跳转失败！");
    }

    // --------------- 跳转到外部APP ---------------------------------------------------------------
    public static boolean toActionView(Context context, String url) {
        String defaultMessage = "外部应用开启失败！";
        return toActionView(context, url, defaultMessage);
    }

    public static boolean toActionView(Context context, String url, String message) {
        try {
            // An empty URL returns false with no toast. A URI that no installed app can handle
            // throws, and the given message is shown only if it is non-empty.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }

        } catch (Exception e) {
            if (!TextUtils.isEmpty(message)) {
                ToolsToast.showLongToast(message);
                Log.e("wannoo", "跳转外部应用失败" + message, e);
            } else {
                Log.e("wannoo", "跳转外部应用失败", e);
            }
        }
        return false;
    }

    // --------------- 跳转到QQ ---------------------------------------------------------------------
    public static boolean toQQ(Context context, String uin, String message) {
        if (!TextUtils.isEmpty(uin)) {
            // Builds a fixed-format chat URI around uin and hands it to toActionView. The
            // two-argument overload passes an empty message, so a failure there is only logged.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin + "&version=1&src_type=web&web_src=www.mall.example";
            return toActionView(context, url, message);

        } else {
            return false;
        }
    }

    public static boolean toQQ(Context context, String uin) {
        return toQQ(context, uin, "");
    }

    public static void openWechat(Context context) {
        try {
            Intent intent = new Intent();
            // An explicit launcher component in another app's package. FLAG_ACTIVITY_NEW_TASK lets
            // it be started from a non-Activity context.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("跳转", "无法跳转到微信", e);
            ToolsToast.showToast("跳转微信失败！请确认您已安装最新版本微信客户端");
        }
    }

    public static void openAlipay(Context context) {
        try {
            // A fixed custom-scheme URI. If no app handles it, startActivity throws and the catch
            // shows a toast.
            Uri mUri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        } catch (Exception e) {
            Log.e("跳转", "无法跳转到支付宝", e);
            ToolsToast.showToast("跳转支付宝失败！请确认您已安装最新版本支付宝客户端");
        }
    }

    // --------------- 打开QQ ---------------------------------------------------------------------

    /**
     * @return true 跳转QQ 或者 TIM 成功
     * false 跳转失败
     */
    public static boolean openQQ(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed, and
            // starting a null intent throws. The catch then tries the second package before giving
            // up with a toast.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
            return true;
        } catch (Exception e) {
            Log.e("", "无法跳转到QQ", e);
            try {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.tim"));
                return true;
            } catch (Exception ex) {
                Log.e("跳转", "无法跳转到TIM", ex);
                ToolsToast.showToast("跳转QQ失败！请确认您已安装最新版本手机QQ客户端");
                return false;
            }
        }
    }

    // --------------- 联系客服 --------------------------------------------------------------------

    /**
     * 联系客服
     */
    public static boolean toService(Context context) {
        // true means a service page was requested, not that it opened; flavors other than these
        // two get false and nothing happens.
        if (AppName.isRryk()) {
            toActivityByUrl(context, "http://oem.mall.example/wapp/cash.html#/service/10013");
            return true;

        } else if (AppName.isWyc()) {
            toActivityByUrl(context, "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=www.customer.example&urlTitle=%E6%9C%9B%E5%B2%B3%E5%9F%8E");
            return true;
        }

        return false;
    }

    // --------------- 跳转到商品详情 --------------------------------------------------------------

    public static void toGoodsDetails(Context context, String goodsId, int sourceType) {
        Intent intent = new Intent();
        String class_name = WebIdentifyName.goods.getName();

        // A sourceType of 2 opens the book screen and 5 opens a fixed details class; any other
        // value keeps the goods screen.
        if (2 == sourceType) {
            class_name = WebIdentifyName.book.getName();
        } else if (5 == sourceType) {
            class_name = "com.velnemex.index.daxuec.IndexDaxuecDetailsActivity";
        }

        // Unlike the helpers above, this resolves the class in the caller's own package. There is
        // no catch here, so a missing class throws to the caller.
        intent.setClassName(context, class_name);
        // The id goes under DATA here, while goods routes built by getIntentByIdentify use
        // "GoodsID".
        intent.putExtra(SkipData.DATA, goodsId);
        context.startActivity(intent);
    }

    public static void toGoodsDetails(Context context, String goodsId) {
        Intent intent = new Intent();
        intent.setClassName(context, WebIdentifyName.goods.getName());
        intent.putExtra(SkipData.DATA, goodsId);
        context.startActivity(intent);
    }
}
