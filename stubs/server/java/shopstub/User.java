// Small stand-in for the shop's API server, written for this project: an account (seeded from account.json "users").
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class User {
    public String phone, id, nickname, level, passwordHash, headimg, pushCode;
    public boolean auth, cert, img, face;

    static User fromJson(JsonObject o) {
        User u = new User();
        u.phone = str(o, "phone");
        u.id = str(o, "id");
        u.nickname = str(o, "nickname");
        u.level = str(o, "level");
        u.passwordHash = str(o, "password").toLowerCase();
        u.headimg = str(o, "headimg");
        u.pushCode = str(o, "push_code");
        u.auth = "1".equals(str(o, "auth"));
        u.cert = "1".equals(str(o, "cert"));
        u.img = "1".equals(str(o, "img"));
        u.face = "1".equals(str(o, "face"));
        return u;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
