// Small stand-in for the shop's API server, written for this project: login, SMS codes, register, password, regions, banks, messages, version.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {
    /** Last SMS code sent, keyed by phone + "|" + type. */
    private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private long lastId;

    public static void register(final ShopServer s) {
        final AccountApi a = s.state(AccountApi.class);
        s.route("public/login_bgimg", c -> one("bg", User.str(s.data(), "login_bg")));
        s.route("public/login", a::login);
        s.route("sms/send_sms", a::sendSms);
        s.route("public/register", a::register);
        s.route("public/forget_pwd", a::forgetPwd);
        s.route("region/index", AccountApi::region);
        s.route("bank/bank_list", c -> s.data().get("banks"));
        s.route("MsgManage/msg_list", AccountApi::messages);
        s.route("public/version", c -> s.data().get("version"));
    }

    /** The last code sent to this phone with this type ("" or null = no type), or null. */
    public String lastCode(String phone, String type) {
        return codes.get(phone + "|" + (type == null ? "" : type));
    }

    private Object login(Call c) {
        String phone = need(c, "phone", "请输入手机号");
        User u = c.server().userByPhone(phone);
        String pwd = c.param("password", "").trim();
        if (!pwd.isEmpty()) {
            if (u == null || !u.passwordHash.equalsIgnoreCase(pwd)) throw new ApiException(1, "手机号或密码错误");
        } else {
            String code = need(c, "code", "请输入密码或验证码");
            if (u == null || !code.equals(lastCode(phone, ""))) throw new ApiException(1, "手机号或验证码错误");
        }
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("phone_id", u.id);
        m.put("phone_number", u.phone);
        m.put("push_code", u.pushCode);
        m.put("token", c.server().newToken(u));
        m.put("phone_level", u.level);
        m.put("phone_nickname", u.nickname);
        m.put("phone_headimgurl", u.headimg);
        m.put("phone_wechat_id", "");
        m.put("phone_wechat_qrcode", "");
        m.put("phone_auth_status", u.auth ? "1" : "0");
        m.put("phone_cert_status", u.cert ? "1" : "0");
        m.put("phone_img_status", u.img ? "1" : "0");
        m.put("phone_face_status", u.face ? "1" : "0");
        return m;
    }

    private Object sendSms(Call c) {
        String phone = c.param("id", "").trim();
        if (!phone.matches("1\\d{10}")) throw new ApiException(1, "请输入正确的手机号");
        String type = c.param("type", "");
        String code = String.format("%06d", ShopServer.random(1000000));
        codes.put(phone + "|" + type, code);
        System.out.println("[sms] " + phone + " (" + type + ") code " + code);
        return null;
    }

    private Object register(Call c) {
        String phone = need(c, "phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiException(1, "请输入正确的手机号");
        checkCode(c, phone, "register");
        String pwd = need(c, "password", "请输入密码");
        synchronized (this) {
            if (c.server().userByPhone(phone) != null) throw new ApiException(1, "该手机号已注册");
            JsonObject def = c.server().data().getAsJsonObject("new_user");
            User u = new User();
            u.phone = phone;
            u.id = String.valueOf(nextId(c.server()));
            u.nickname = "用户" + phone.substring(7);
            u.level = User.str(def, "level");
            u.headimg = User.str(def, "headimg");
            u.pushCode = "push_" + u.id;
            u.passwordHash = pwd.toLowerCase();
            c.server().addUser(u);
        }
        return null;
    }

    private Object forgetPwd(Call c) {
        String phone = need(c, "phone", "请输入手机号");
        User u = c.server().userByPhone(phone);
        if (u == null) throw new ApiException(1, "该手机号未注册");
        checkCode(c, phone, "forget");
        u.passwordHash = need(c, "password", "请输入新密码").toLowerCase();
        return null;
    }

    private static Object region(Call c) {
        String pid = c.param("pid", "0").trim();
        JsonArray level = arr(c.server(), "regions");
        if (!pid.isEmpty() && !"0".equals(pid)) level = children(level, pid);
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        if (level != null) {
            for (JsonElement e : level) out.add(idName(e.getAsJsonObject()));
        }
        return out;
    }

    private static Object messages(Call c) {
        User u = c.requireUser();
        int page = Math.max(1, c.intParam("page", 1));
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : arr(c.server(), "messages")) {
            String to = User.str(e.getAsJsonObject(), "phone");
            if (to.isEmpty() || to.equals(u.phone)) mine.add(e.getAsJsonObject());
        }
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
            Map<String, String> m = idName(mine.get(i));
            m.remove("name");
            for (String k : new String[]{"title", "content", "time"}) m.put(k, User.str(mine.get(i), k));
            out.add(m);
        }
        return out;
    }

    private static JsonArray children(JsonArray nodes, String id) {
        if (nodes == null) return null;
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            JsonArray kids = o.has("children") ? o.getAsJsonArray("children") : new JsonArray();
            if (id.equals(User.str(o, "id"))) return kids;
            JsonArray found = children(kids, id);
            if (found != null) return found;
        }
        return null;
    }

    static JsonArray arr(ShopServer s, String key) {
        JsonElement e = s.data().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Map<String, String> idName(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("id", User.str(o, "id"));
        m.put("name", User.str(o, "name"));
        return m;
    }

    private long nextId(ShopServer s) {
        if (lastId == 0) {
            lastId = 10000;
            for (JsonElement e : arr(s, "users")) {
                lastId = Math.max(lastId, Long.parseLong(User.str(e.getAsJsonObject(), "id")));
            }
        }
        return ++lastId;
    }

    private void checkCode(Call c, String phone, String type) {
        String code = need(c, "code", "请输入验证码");
        if (!code.equals(lastCode(phone, type))) throw new ApiException(1, "验证码错误");
    }

    static String need(Call c, String name, String msg) {
        String v = c.param(name, "").trim();
        if (v.isEmpty()) throw new ApiException(1, msg);
        return v;
    }

    static Object one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }
}
