// Small stand-in for the shop's API server, written for this project: categories, goods lists, addresses, order confirm and build.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MallApi {
    private static final int PAGE = 10;

    /** Per-user state: addresses, unused coupons, orders and the order being confirmed. */
    public static class Buyer {
        public final List<Map<String, String>> addresses = new ArrayList<Map<String, String>>();
        public final List<JsonObject> coupons = new ArrayList<JsonObject>();
        public final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
        public List<Line> pending;
        boolean fromCart;
    }

    /** One goods line of the order being confirmed. */
    public static class Line {
        public JsonObject goods;
        public String skuId, spec;
        public BigDecimal price;
        public int quantity;
    }

    /** Keyed by user phone. */
    public final Map<String, Buyer> buyers = new ConcurrentHashMap<String, Buyer>();
    private long lastAddressId, lastOrderId;

    public static void register(final ShopServer s) {
        final MallApi m = s.state(MallApi.class);
        s.route("Mall/category", c -> s.data().get("mall_categories"));
        s.route("goods/more_new", MallApi::goodsMore);
        s.route("address/index", c -> one("address_list", m.buyer(c).addresses));
        s.route("address/add", c -> m.saveAddress(c, false));
        s.route("address/edit", c -> m.saveAddress(c, true));
        s.route("address/set_default", m::setDefault);
        s.route("order/confirm", m::confirm);
        s.route("order/chg_num", m::chgNum);
        s.route("order/build", m::build);
    }

    /** The user's state; a new user starts with every coupon of the catalogue. */
    public synchronized Buyer buyer(ShopServer s, String phone) {
        Buyer b = buyers.get(phone);
        if (b == null) {
            b = new Buyer();
            for (JsonElement e : arr(s, "mall_coupons")) b.coupons.add(e.getAsJsonObject());
            buyers.put(phone, b);
        }
        return b;
    }

    private Buyer buyer(Call c) {
        return buyer(c.server(), c.requireUser().phone);
    }

    // 商品列表：按分类/活动筛选，field 1 综合 2 价格 3 销量，sort 1 升序 2 降序，每页 10 个
    private static Object goodsMore(Call c) {
        String cate = c.param("cate", ""), activity = c.param("activity_id", "");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : arr(c.server(), "mall_goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((cate.isEmpty() || cate.equals(User.str(g, "cate"))) && (activity.isEmpty() || activity.equals(User.str(g, "activity_id")))) {
                list.add(g);
            }
        }
        int field = c.intParam("field", 1);
        final String key = field == 2 ? "dbgd_price" : field == 3 ? "sold" : "dbgd_id";
        Comparator<JsonObject> by = Comparator.comparing(g -> num(g, key));
        list.sort(c.intParam("sort", 1) == 2 ? by.reversed() : by);
        int page = Math.max(1, c.intParam("page", 1));
        List<JsonObject> glist = new ArrayList<JsonObject>();
        for (int i = (page - 1) * PAGE; i < Math.min(list.size(), page * PAGE); i++) {
            JsonObject g = list.get(i).deepCopy();
            g.remove("skus");
            g.addProperty("dbgd_tbimage", image(g));
            g.addProperty("dbgd_type", "1");
            g.addProperty("price", User.str(g, "dbgd_price"));
            g.addProperty("dbgd_credit", User.str(g, "dbgd_jf_price"));
            glist.add(g);
        }
        Map<String, Object> out = one("banner", c.server().data().get("mall_banners"));
        out.put("glist", glist);
        return out;
    }

    private Object saveAddress(Call c, boolean edit) {
        Buyer b = buyer(c);
        String name = need(c, "username", "收货人姓名必须填写");
        String mobile = need(c, "phone", "收货人手机号必须填写");
        if (!mobile.matches("1\\d{10}")) throw new ApiException(1, "请填写正确的手机号");
        String detail = need(c, "address", "详细地址必须填写");
        String[] ids = {c.param("province", ""), c.param("city", ""), c.param("prefecture", "")};
        String[] names = new String[3];
        JsonArray level = arr(c.server(), "regions");
        for (int i = 0; i < 3; i++) {
            JsonObject region = null;
            for (JsonElement e : level) {
                if (ids[i].equals(User.str(e.getAsJsonObject(), "id"))) region = e.getAsJsonObject();
            }
            if (region == null) throw new ApiException(1, "省市区填写不完整");
            names[i] = User.str(region, "name");
            level = region.has("children") ? region.getAsJsonArray("children") : new JsonArray();
        }
        synchronized (b) {
            Map<String, String> a;
            if (edit) {
                a = address(b, c.param("usad_id"));
            } else {
                a = new LinkedHashMap<String, String>();
                synchronized (this) {
                    a.put("address_id", String.valueOf(++lastAddressId));
                }
                b.addresses.add(a);
            }
            a.put("name", name);
            a.put("mobile", mobile);
            a.put("zip", c.param("idcard", "").trim());
            a.put("address", detail);
            a.put("province", names[0]);
            a.put("city", names[1]);
            a.put("area", names[2]);
            a.put("province_id", ids[0]);
            a.put("city_id", ids[1]);
            a.put("area_id", ids[2]);
            a.put("is_default", "0");
            if ("1".equals(c.param("dft"))) makeDefault(b, a);
        }
        return null;
    }

    private Object setDefault(Call c) {
        Buyer b = buyer(c);
        synchronized (b) {
            makeDefault(b, address(b, c.param("usad_id")));
        }
        return null;
    }

    // 确认订单：单个商品（goods_id, sku_id, quantity）或购物车（cart_ids），成为待生成的订单
    private Object confirm(Call c) {
        Buyer b = buyer(c);
        List<Line> lines = new ArrayList<Line>();
        String cartIds = c.param("cart_ids", "").trim();
        if (!cartIds.isEmpty()) {
            for (String id : cartIds.split(",")) {
                JsonObject item = find(arr(c.server(), "mall_cart"), "cart_id", id.trim());
                if (item == null) throw new ApiException(1, "购物车商品不存在");
                lines.add(line(c, User.str(item, "goods_id"), User.str(item, "sku_id"), item.get("quantity").getAsInt()));
            }
        } else {
            String q = c.param("quantity", "").trim();
            lines.add(line(c, c.param("goods_id", ""), c.param("sku_id", ""), q.isEmpty() ? 1 : c.intParam("quantity", 0)));
        }
        Map<String, Object> out;
        synchronized (b) {
            b.pending = lines;
            b.fromCart = !cartIds.isEmpty();
            out = totals(c.server(), b);
            Map<String, String> a = null;
            for (Map<String, String> x : b.addresses) {
                if ("1".equals(x.get("is_default"))) a = x;
            }
            Map<String, String> address = new LinkedHashMap<String, String>();
            address.put("usad_id", a == null ? "0" : a.get("address_id"));
            if (a != null) {
                address.put("usad_surename", a.get("name"));
                address.put("usad_phone", a.get("mobile"));
                address.put("province", a.get("province"));
                address.put("city", a.get("city"));
                address.put("prefecture", a.get("area"));
                address.put("usad_address", a.get("address"));
            }
            out.put("address", address);
            BigDecimal total = new BigDecimal((String) out.get("total_amount"));
            List<JsonObject> coupons = new ArrayList<JsonObject>();
            for (JsonObject x : usable(b)) {
                JsonObject o = x.deepCopy();
                o.remove("min");
                o.addProperty("need_pay", money(total.subtract(num(x, "amount")).max(BigDecimal.ZERO)));
                o.addProperty("des", "满" + User.str(x, "min") + "元减" + User.str(x, "amount") + "元");
                coupons.add(o);
            }
            out.put("coupons", coupons);
        }
        out.put("store_id", "1");
        out.put("store_name", "自营店铺");
        List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        for (Line l : lines) {
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("dbgd_id", User.str(l.goods, "dbgd_id"));
            g.put("dbgd_name", User.str(l.goods, "dbgd_name"));
            g.put("dbgd_tbimage", image(l.goods));
            g.put("dbgd_jf_price", User.str(l.goods, "dbgd_jf_price"));
            g.put("dbgd_credit", User.str(l.goods, "dbgd_jf_price"));
            g.put("price", money(l.price));
            g.put("spec", l.spec);
            g.put("quantity", String.valueOf(l.quantity));
            g.put("sku_id", !l.skuId.isEmpty());
            goods.add(g);
        }
        out.put("goods", goods);
        return out;
    }

    // 修改数量：改的是待生成订单（单个商品时）的数量；没有数量时只返回合计
    private Object chgNum(Call c) {
        Buyer b = buyer(c);
        synchronized (b) {
            if (b.pending == null) throw new ApiException(1, "请先确认订单");
            if (!c.param("quantity", "").trim().isEmpty() && !b.fromCart) {
                Line l = b.pending.get(0);
                int n = c.intParam("quantity", 0);
                check(l.goods, n);
                l.quantity = n;
            }
            return totals(c.server(), b);
        }
    }

    // 生成订单：待生成订单 + 地址、优惠券、留言、配送方式（2 自提不收运费）
    private Object build(Call c) {
        Buyer b = buyer(c);
        synchronized (b) {
            if (b.pending == null) throw new ApiException(1, "请先确认订单");
            Map<String, String> address = address(b, c.param("usad_id"));
            BigDecimal goods = goodsAmount(b.pending);
            int postType = c.intParam("post_type", 1);
            BigDecimal fare = postType == 2 ? BigDecimal.ZERO : fare(c.server(), goods);
            String couponId = c.param("coupon_id", "").trim();
            JsonObject coupon = null;
            if (!couponId.isEmpty()) {
                for (JsonObject x : usable(b)) {
                    if (couponId.equals(User.str(x, "id"))) coupon = x;
                }
                if (coupon == null) throw new ApiException(1, "优惠券不可用");
            }
            BigDecimal pay = goods.add(fare).subtract(coupon == null ? BigDecimal.ZERO : num(coupon, "amount")).max(BigDecimal.ZERO);
            String name = User.str(b.pending.get(0).goods, "dbgd_name");
            if (b.pending.size() > 1) name += "等" + b.pending.size() + "件商品";
            String sn;
            synchronized (this) {
                sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++lastOrderId);
            }
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("order_sn", sn);
            order.put("order_name", name);
            order.put("pay_amount", money(pay));
            order.put("status", "0");
            order.put("goods", b.pending);
            order.put("address", new LinkedHashMap<String, String>(address));
            order.put("coupon_id", couponId);
            order.put("remark", c.param("remark", ""));
            order.put("post_type", postType);
            b.orders.add(order);
            b.coupons.remove(coupon);
            b.pending = null;

            Map<String, Object> out = one("order_name", name);
            out.put("pay_amount", money(pay));
            out.put("order_sn", sn);
            out.put("method", "order/pay");
            out.put("payway", c.server().data().get("mall_payways"));
            return out;
        }
    }

    private static Line line(Call c, String goodsId, String skuId, int quantity) {
        JsonObject g = find(arr(c.server(), "mall_goods"), "dbgd_id", goodsId);
        if (g == null) throw new ApiException(1, "商品不存在或已下架");
        check(g, quantity);
        Line l = new Line();
        l.goods = g;
        l.skuId = skuId == null ? "" : skuId.trim();
        l.spec = "";
        l.price = num(g, "dbgd_price");
        l.quantity = quantity;
        if (!l.skuId.isEmpty()) {
            JsonObject sku = find(g.has("skus") ? g.getAsJsonArray("skus") : new JsonArray(), "sku_id", l.skuId);
            if (sku == null) throw new ApiException(1, "商品规格不存在");
            l.spec = User.str(sku, "spec");
            l.price = num(sku, "price");
        }
        return l;
    }

    private static void check(JsonObject goods, int quantity) {
        if (quantity < 1) throw new ApiException(1, "购买数量有误");
        if (quantity > (goods.has("stock") ? goods.get("stock").getAsInt() : 99)) throw new ApiException(1, "库存不足");
    }

    /** Totals of the pending order: goods plus fare (free from mall_fare.free). */
    private static Map<String, Object> totals(ShopServer s, Buyer b) {
        BigDecimal goods = goodsAmount(b.pending);
        BigDecimal fare = fare(s, goods);
        BigDecimal jf = BigDecimal.ZERO;
        int quantity = 0;
        for (Line l : b.pending) {
            quantity += l.quantity;
            jf = jf.add(num(l.goods, "dbgd_jf_price").multiply(new BigDecimal(l.quantity)));
        }
        Map<String, Object> out = one("total_fare", money(fare));
        out.put("total_amount", money(goods.add(fare)));
        out.put("total_quantity", String.valueOf(quantity));
        out.put("total_jf_amount", money(jf));
        return out;
    }

    private static BigDecimal goodsAmount(List<Line> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines) sum = sum.add(l.price.multiply(new BigDecimal(l.quantity)));
        return sum;
    }

    private static BigDecimal fare(ShopServer s, BigDecimal goods) {
        JsonObject f = s.data().getAsJsonObject("mall_fare");
        return goods.compareTo(num(f, "free")) >= 0 ? BigDecimal.ZERO : num(f, "fare");
    }

    /** The user's coupons whose threshold the pending goods reach, the largest first. */
    private static List<JsonObject> usable(Buyer b) {
        BigDecimal goods = goodsAmount(b.pending);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject x : b.coupons) {
            if (goods.compareTo(num(x, "min")) >= 0) out.add(x);
        }
        out.sort(Comparator.comparing((JsonObject x) -> num(x, "amount")).reversed());
        return out;
    }

    private static Map<String, String> address(Buyer b, String id) {
        for (Map<String, String> a : b.addresses) {
            if (a.get("address_id").equals(id)) return a;
        }
        throw new ApiException(1, "请选择正确的收货地址");
    }

    private static void makeDefault(Buyer b, Map<String, String> a) {
        for (Map<String, String> x : b.addresses) x.put("is_default", x == a ? "1" : "0");
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (User.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray arr(ShopServer s, String key) {
        JsonElement e = s.data().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static BigDecimal num(JsonObject o, String key) {
        try {
            return new BigDecimal(User.str(o, key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String image(JsonObject goods) {
        return "https://img.shop.example/goods/" + User.str(goods, "dbgd_id") + ".jpg";
    }

    private static String need(Call c, String name, String msg) {
        String v = c.param(name, "").trim();
        if (v.isEmpty()) throw new ApiException(1, msg);
        return v;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }
}
