package com.velnemex.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.save.ToolsUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：POST 表单（附带登录 token），解析 {"code","msg","data"}，在主线程回调。
 * 系统属性 wannoo.server 设置时，请求发往该地址（保留原路径）。
 */
public class ToolsHttp {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NEED_LOGIN = 401;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void post(Context context, String url, HttpCallback<T> callback) {
        post(context, url, null, callback, true);
    }

    public static <T> void post(Context context, String url, HttpCallback<T> callback, boolean showDialog) {
        post(context, url, null, callback, showDialog);
    }

    public static <T> void post(Context context, String url, ToolsHttpMap map, HttpCallback<T> callback) {
        post(context, url, map, callback, true);
    }

    public static <T> void post(Context context, String url, ToolsHttpMap map, final HttpCallback<T> callback, boolean showDialog) {
        callback.start(context, showDialog);
        final ToolsHttpMap params = map == null ? new ToolsHttpMap() : map;
        String token = ToolsUser.getUserToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        final String target = getTarget(url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    result = dispatch(callback, request(target, params));
                } catch (final Exception e) {
                    L.e("请求失败 " + target, e);
                    result = new Runnable() {
                        public void run() {
                            callback.onError(-1, "网络连接失败，请稍后再试！", e);
                        }
                    };
                }
                final Runnable deliver = result;
                MAIN.post(new Runnable() {
                    public void run() {
                        callback.onDialogDismiss();
                        deliver.run();
                    }
                });
            }
        });
    }

    private static String getTarget(String url) {
        String server = System.getProperty("wannoo.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        try {
            return server + new URL(url).getFile();
        } catch (Exception e) {
            return url;
        }
    }

    private static String request(String url, Map<String, Object> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return bytes.toString("UTF-8");
    }

    /**
     * 解析返回信封，得到在主线程执行的回调
     */
    private static <T> Runnable dispatch(final HttpCallback<T> callback, String json) {
        JsonObject envelope = JsonParser.parseString(json).getAsJsonObject();
        final int code = envelope.get("code").getAsInt();
        JsonElement msgElement = envelope.get("msg");
        final String msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
        if (code == CODE_NEED_LOGIN) {
            return new Runnable() {
                public void run() {
                    callback.onErrorNeedLogin(code, msg);
                }
            };
        }
        if (code != CODE_SUCCESS) {
            return new Runnable() {
                public void run() {
                    callback.onError(code, msg, null);
                }
            };
        }
        final T data = parse(envelope.get("data"), callback.getType());
        return new Runnable() {
            public void run() {
                callback.onSuccess(code, msg, data);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(JsonElement data, Type type) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return new Gson().fromJson(data, type);
    }
}
