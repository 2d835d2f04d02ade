// Small stand-in for the shop's API server, written for this project: member centre, credit cards, promotion QR posters.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MineApi {
    /** Bound credit cards, keyed by user phone. */
    private final Map<String, List<Map<String, String>>> cards = new ConcurrentHashMap<String, List<Map<String, String>>>();

    public static void register(final ShopServer s) {
        final MineApi a = s.state(MineApi.class);
        s.route("template/user_index", c -> one("list", arr(s, "mine_index")));
        s.route("user/refresh_user", MineApi::refreshUser);
        s.route("specialView/uctcom", c -> userCentre(c, "mine_uc"));
        s.route("specialView/ucnthtyg", c -> userCentre(c, "mine_uc_ht"));
        s.route("credit/newcard", a::newCard);
        s.route("user/qrcode", MineApi::qrcode);
    }

    /** The cards bound by this phone (empty when none). */
    public List<Map<String, String>> cards(String phone) {
        List<Map<String, String>> list = cards.get(phone);
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    private static Object refreshUser(Call c) {
        User u = c.requireUser();
        JsonObject real = realName(c.server(), u);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("auth_status", u.auth);
        m.put("cert_status", u.cert);
        m.put("face_status", u.face);
        m.put("img_status", u.img);
        m.put("name", u.auth ? User.str(real, "name") : "");
        m.put("cert_no", u.auth ? User.str(real, "cert_no") : "");
        return m;
    }

    /** The template's buttons, with the user block and level of whoever asks ("未登录" without a session). */
    private static Object userCentre(Call c, String key) {
        User u = c.user();
        Map<String, Object> top = new LinkedHashMap<String, Object>();
        int lid = u == null || u.level.trim().isEmpty() ? 0 : Integer.parseInt(u.level.trim());
        top.put("nickname", u == null ? "未登录" : u.nickname);
        top.put("headimg", u == null ? "" : u.headimg);
        JsonArray grades = arr(c.server(), "mine_grades");
        top.put("grade", u == null ? "" : lid < grades.size() ? grades.get(lid).getAsString() : "");
        JsonObject tpl = c.server().data().getAsJsonObject(key);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("top", top);
        m.put("lid", lid);
        m.put("grid", tpl.get("grid"));
        m.put("list", tpl.get("list"));
        return m;
    }

    private Object newCard(Call c) {
        User u = c.requireUser();
        if (!u.auth) throw new ApiException(1, "请先完成实名认证");
        JsonObject real = realName(c.server(), u);
        if (!c.param("acc_name", "").trim().equals(User.str(real, "name"))
                || !c.param("cert_no", "").trim().equalsIgnoreCase(User.str(real, "cert_no"))) {
            throw new ApiException(1, "姓名或身份证号与实名信息不符");
        }
        String card = c.param("acc_no", "").replace(" ", "");
        if (!card.matches("\\d{12,19}")) throw new ApiException(1, "请正确填写银行卡号");
        String bankName = null;
        for (JsonElement e : arr(c.server(), "banks")) {
            if (User.str(e.getAsJsonObject(), "bank_id").equals(c.param("bank_id", "").trim())) {
                bankName = User.str(e.getAsJsonObject(), "bank_name");
            }
        }
        if (bankName == null) throw new ApiException(1, "请选择开户银行");
        String phone = c.param("bank_phone", "").trim();
        if (!phone.matches("1\\d{10}")) throw new ApiException(1, "请正确填写电话号码");
        synchronized (this) {
            List<Map<String, String>> list = cards.get(u.phone);
            if (list == null) cards.put(u.phone, list = new ArrayList<Map<String, String>>());
            for (Map<String, String> m : list) {
                if (card.equals(m.get("acc_no"))) throw new ApiException(1, "该信用卡已绑定");
            }
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("acc_no", card);
            m.put("bank_id", c.param("bank_id").trim());
            m.put("bank_name", bankName);
            m.put("bank_phone", phone);
            list.add(m);
        }
        return null;
    }

    /** The posters of one type (1 personal, 2 card, 3 loan), their links carrying the user's id. */
    private static Object qrcode(Call c) {
        User u = c.requireUser();
        int type = c.intParam("type", 1);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JsonElement e : arr(c.server(), "mine_qrcode")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() != type) continue;
            String url = User.str(o, "url") + "?rec=" + u.id;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("title", User.str(o, "title"));
            m.put("image", User.str(o, "image"));
            m.put("url", url);
            if (o.has("share")) {
                JsonObject share = o.getAsJsonObject("share").deepCopy();
                share.addProperty("url", url);
                m.put("share", share);
            }
            out.add(m);
        }
        return out;
    }

    private static JsonObject realName(ShopServer s, User u) {
        JsonObject names = s.data().getAsJsonObject("mine_real_names");
        return names == null || !names.has(u.phone) ? null : names.getAsJsonObject(u.phone);
    }

    private static JsonArray arr(ShopServer s, String key) {
        JsonElement e = s.data().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Object one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }
}
