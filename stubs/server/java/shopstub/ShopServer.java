// Small stand-in for the shop's API server, written for this project: HTTP core, routing, catalogue, users, tokens.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final Map<Class<?>, Object> states = new ConcurrentHashMap<Class<?>, Object>();
    private final Map<String, User> users = new ConcurrentHashMap<String, User>();
    private final Map<String, User> tokens = new ConcurrentHashMap<String, User>();
    private final JsonObject data = loadData(new File(System.getProperty("wannoo.server.data", "stubs/server/data")));
    private HttpServer http;

    public ShopServer() {
        if (data.has("users")) {
            for (JsonElement e : data.getAsJsonArray("users")) addUser(User.fromJson(e.getAsJsonObject()));
        }
        AccountApi.register(this);
        // index
        IndexApi.register(this);

        // mall
        MallApi.register(this);

        // earnings
        EarningsApi.register(this);

        // mine
        MineApi.register(this);

        // customer
        CustomerApi.register(this);

    }

    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", ex -> s.serve(ex));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop stub server at " + s.origin());
    }

    public String origin() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public void route(String path, Handler h) { routes.put(path.toLowerCase(), h); }

    /** The merged top-level keys of every data/*.json file. */
    public JsonObject data() { return data; }

    /** Per-server state object of a module class (created on first use with its no-arg constructor). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T state(Class<T> type) {
        Object o = states.get(type);
        if (o == null) {
            try { o = type.getDeclaredConstructor().newInstance(); } catch (Exception e) { throw new IllegalStateException(e); }
            states.put(type, o);
        }
        return (T) o;
    }

    public User userByPhone(String phone) { return phone == null ? null : users.get(phone.trim()); }

    public void addUser(User u) { users.put(u.phone, u); }

    public User userByToken(String token) { return token == null ? null : tokens.get(token); }

    /** Starts a session: a fresh random token for the user. */
    public String newToken(User u) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u);
        return sb.toString();
    }

    public static int random(int bound) { return RANDOM.nextInt(bound); }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        try {
            String path = ex.getRequestURI().getPath();
            int i = path.toLowerCase().indexOf("/api/");
            String route = i < 0 ? "" : path.substring(i + 5).toLowerCase().replaceAll("/+$", "");
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), params);
            System.out.println("[req] " + path + " " + params);
            Handler h = routes.get(route);
            if (h == null) throw new ApiException(404, "接口不存在: " + path);
            Object result = h.handle(new Call(this, params));
            env.put("code", 0);
            env.put("msg", "success");
            env.put("data", result);
        } catch (ApiException e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", 500);
            env.put("msg", "服务器错误: " + e);
            env.put("data", null);
        }
        byte[] out = GSON.toJson(env).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static JsonObject loadData(File dir) {
        JsonObject all = new JsonObject();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            System.out.println("[data] no data folder " + dir.getAbsolutePath());
            return all;
        }
        Arrays.sort(files);
        for (File f : files) {
            try (Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    all.add(e.getKey(), e.getValue());
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad data file " + f + ": " + e, e);
            }
        }
        return all;
    }
}
