package com.velnemex.testing;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.login.WannooLoginHelper;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import shopstub.ShopServer;

/**
 * Test support: one shop API stand-in per test JVM on a free loopback port (wannoo.server points
 * the app at it), waiting for answers that arrive on the main looper, and logging in.
 */
public final class Shop {

    public static final String PHONE = "13800000000";       // verified seed account
    public static final String PHONE_NEW = "13900000000";   // unverified seed account
    public static final String PASSWORD = "123456";

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("wannoo.server", server.origin());
        }
        return server;
    }

    /**
     * Starts the server, lets an earlier test's requests end and drops their answers (their
     * screens are gone), logs out whoever that test left logged in, back to this build's brand.
     */
    public static ShopServer fresh() {
        try {
            Field executor = ToolsHttp.class.getDeclaredField("EXECUTOR");
            Field main = ToolsHttp.class.getDeclaredField("MAIN");
            executor.setAccessible(true);
            main.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
            while (requests.getActiveCount() > 0) {
                Thread.sleep(10);
            }
            ((Handler) main.get(null)).removeCallbacksAndMessages(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Tools.Logout();
        brand("xls");
        return server();
    }

    /** Runs the step with the shop unreachable (a closed port), then points the app back at the shop. */
    public static <T> T offline(Supplier<T> step) {
        System.setProperty("wannoo.server", "http://127.0.0.1:1");
        try {
            return step.get();
        } finally {
            System.setProperty("wannoo.server", server().origin());
        }
    }

    /** Switches the brand (Tools reads the flavor once from BuildConfig). */
    public static void brand(String flavor) {
        try {
            Field field = Tools.class.getDeclaredField("flavor");
            field.setAccessible(true);
            field.set(null, flavor);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in as the app does after a login answer: the token and user are stored. */
    public static void login(String phone) {
        JsonObject answer = post("public/login", "phone=" + phone + "&password=" + WannooLoginHelper.getPassword(PASSWORD));
        InfoLogin info = new Gson().fromJson(answer.get("data"), InfoLogin.class);
        ToolsUser.saveLoginInfo(info);
        ToolsUser.saveUserAuth(info);
    }

    /** Posts form fields straight to the stand-in, as another client would. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().origin() + "/Api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
