// Small stand-in for the shop's API server, written for this project: file upload, store categories, merchant registration.
package shopstub;

import com.google.gson.JsonElement;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CustomerApi {
    /** The registration photos a merchant needs: upload type and the message when it is missing. */
    private static final String[][] PHOTOS = {{"entity", "请上传营业执照"}, {"doorplate", "请上传门头照"}, {"interior", "请上传内景照"}};

    /** Uploaded bytes by URL. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Last upload URL per phone and type. */
    private final Map<String, Map<String, String>> photos = new ConcurrentHashMap<String, Map<String, String>>();
    /** Submitted registrations by phone. */
    private final Map<String, Map<String, String>> stores = new ConcurrentHashMap<String, Map<String, String>>();
    private final AtomicLong lastFile = new AtomicLong();

    public static void register(final ShopServer s) {
        final CustomerApi a = s.state(CustomerApi.class);
        s.route("file/upload", a::upload);
        s.route("customer/store_cate", c -> s.data().get("store_cates"));
        s.route("customer/register", a::registerStore);
    }

    public byte[] file(String url) { return files.get(url); }

    public Map<String, String> store(String phone) { return stores.get(phone); }

    /** Form field "file": the bytes in Base64; "type" (optional): which photo of the user it is. */
    private Object upload(Call c) {
        User u = c.requireUser();
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(c.param("file", "").trim());
        } catch (IllegalArgumentException e) {
            throw new ApiException(1, "文件数据有误");
        }
        if (bytes.length == 0) throw new ApiException(1, "请选择文件");
        String url = c.server().origin() + "/upload/" + lastFile.incrementAndGet() + ".jpg";
        files.put(url, bytes);
        String type = c.param("type", "").trim();
        if (!type.isEmpty()) photos.computeIfAbsent(u.phone, k -> new ConcurrentHashMap<String, String>()).put(type, url);
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("url", url);
        return m;
    }

    /** Keeps the form with the user's uploaded photos, waiting for review; a new one replaces the old. */
    private Object registerStore(Call c) {
        User u = c.requireUser();
        Map<String, String> store = new LinkedHashMap<String, String>();
        store.put("store_name", need(c, "store_name", "请输入店铺名称"));
        store.put("store_tel", need(c, "store_tel", "请输入店铺电话"));
        String cate = need(c, "store_cate", "请选择店铺分类");
        boolean known = false;
        for (JsonElement e : c.server().data().getAsJsonArray("store_cates")) {
            known |= cate.equals(User.str(e.getAsJsonObject(), "id"));
        }
        if (!known) throw new ApiException(1, "请选择店铺分类");
        store.put("store_cate", cate);
        store.put("store_lng", need(c, "store_lng", "请在地图上选择店铺位置"));
        store.put("store_lat", need(c, "store_lat", "请在地图上选择店铺位置"));
        store.put("store_address", c.param("store_address", "").trim());
        Map<String, String> mine = photos.getOrDefault(u.phone, new LinkedHashMap<String, String>());
        for (String[] p : PHOTOS) {
            if (!mine.containsKey(p[0])) throw new ApiException(1, p[1]);
            store.put(p[0], mine.get(p[0]));
        }
        store.put("status", "reviewing");
        stores.put(u.phone, store);
        return null;
    }

    private static String need(Call c, String name, String msg) {
        String v = c.param(name, "").trim();
        if (v.isEmpty()) throw new ApiException(1, msg);
        return v;
    }
}
