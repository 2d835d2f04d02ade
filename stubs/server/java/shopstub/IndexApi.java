// Small stand-in for the shop's API server, written for this project: home page, recommended goods, hot goods.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class IndexApi {
    static final int PAGE_SIZE = 10;
    /** Hot goods shown in the home page's hot block per tab. */
    static final int HOME_HOT = 4;
    /** The all-hot list ends at a page shorter than 11 (IndexAllHotFragment), so it pages by 11. */
    static final int HOT_PAGE_SIZE = 11;

    public static void register(final ShopServer s) {
        s.route("Mall/index", IndexApi::home);
        s.route("mall/index_goods", IndexApi::recommend);
        s.route("goods/jlist", IndexApi::hot);
    }

    /** Home page (banners, buttons, blocks, categories); a token that is no longer valid must log in again. */
    private static Object home(Call c) {
        if (c.param("token") != null && c.user() == null) throw new ApiException(401, "登录已失效，请重新登录");
        return c.server().data().get("index_home");
    }

    /** Recommended goods, page (from 1) of 10; a shorter page is the last. */
    private static Object recommend(Call c) {
        JsonObject out = new JsonObject();
        out.add("price_display", c.server().data().getAsJsonObject("index_home").get("price_display"));
        out.add("goods_list", page(arr(c, "index_goods"), c.intParam("page", 1), PAGE_SIZE));
        return out;
    }

    /**
     * Hot goods. From the home page (frm=index): the first few of hot tab type 1..4. Otherwise a
     * page of 11 in price tab type by credit: 0 all, 1 1-999, 2 1000-1999, 3 2000-4999, 4 5000 up.
     */
    private static Object hot(Call c) {
        boolean home = "index".equals(c.param("frm"));
        int type = c.intParam("type", home ? 1 : 0);
        JsonArray picked = new JsonArray();
        for (JsonElement e : arr(c, "index_hot")) {
            JsonObject o = e.getAsJsonObject();
            if (home ? o.get("hot_type").getAsInt() == type : inBand(o.get("credit").getAsInt(), type)) picked.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("glist", home ? slice(picked, 0, HOME_HOT) : page(picked, c.intParam("page", 1), HOT_PAGE_SIZE));
        return out;
    }

    private static boolean inBand(int credit, int type) {
        switch (type) {
            case 1: return credit >= 1 && credit < 1000;
            case 2: return credit >= 1000 && credit < 2000;
            case 3: return credit >= 2000 && credit < 5000;
            case 4: return credit >= 5000;
            default: return true;
        }
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        int p = Math.max(1, page);
        return slice(all, (p - 1) * size, size);
    }

    private static JsonArray slice(JsonArray all, int from, int n) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + n); i++) out.add(all.get(i));
        return out;
    }

    private static JsonArray arr(Call c, String key) {
        JsonElement e = c.server().data().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
