// Small stand-in for the shop's API server, written for this project: earnings homes, the boss card (cards, channel, JF range), recharge.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EarningsApi {
    private static final int PAGE = 10;

    /** A user's earnings state: the earnings mode (vpage), the chosen JF range and receipt channel, own cards, orders. */
    public static class Account {
        public int vpage = 1;
        public String credit, channel;
        public final List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
        public final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private int lastId;

    public static void register(final ShopServer s) {
        final EarningsApi a = s.state(EarningsApi.class);
        s.route("income/index", a::income);
        s.route("specialView/vipcom", c -> a.home(c, false));
        s.route("specialView/viphtyg", c -> a.home(c, true));
        s.route("template/riches", c -> a.home(c, false));
        s.route("card/index", a::card);
        s.route("card/edit", a::cards);
        s.route("card/add", a::saveCard);
        s.route("card/save", a::saveCard);
        s.route("card/del", a::delCard);
        s.route("card/cdtset", c -> AccountApi.one("items", AccountApi.arr(s, "earn_jf_items")));
        s.route("card/cdtsave", a::saveCredit);
        s.route("channel/jhchn_list", a::receiptChannels);
        s.route("channel/channel_list", c -> AccountApi.one("channel_list", AccountApi.arr(s, "earn_recharge_channels")));
        s.route("recharge/order", a::recharge);
    }

    /** The user's state, made from data "earn_card" on first use. */
    public Account account(ShopServer s, String phone) {
        return accounts.computeIfAbsent(phone, p -> {
            Account a = new Account();
            a.credit = User.str(card(s), "credit");
            a.channel = User.str(card(s), "channel");
            return a;
        });
    }

    private Account account(Call c) {
        return account(c.server(), c.requireUser().phone);
    }

    private Object income(Call c) {
        User u = c.requireUser();
        JsonObject own = c.server().data().getAsJsonObject("earn_income").getAsJsonObject(u.phone);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("money", own == null ? "0.00" : User.str(own, "money"));
        m.put("total", own == null ? "0.00" : User.str(own, "total"));
        m.put("links", AccountApi.arr(c.server(), "earn_links"));
        m.put("recommend", AccountApi.arr(c.server(), "earn_recommend"));
        return m;
    }

    /** The earnings home: the user's grade (lid, tips) in the head, a page of articles with their share; vip needs a grade with htyg. */
    private Object home(Call c, boolean vip) {
        User u = c.requireUser();
        JsonObject grade = null; // the user's level's grade, else the first
        for (JsonElement e : AccountApi.arr(c.server(), "earn_grades")) {
            if (grade == null || u.level.equals(User.str(e.getAsJsonObject(), "level"))) grade = e.getAsJsonObject();
        }
        if (vip && !grade.get("htyg").getAsBoolean()) throw new ApiException(405001, "升级会员后可查看收益");
        JsonObject top = c.server().data().getAsJsonObject("earn_top").deepCopy();
        top.add("tip1", grade.get("tip1"));
        top.add("tip2", grade.get("tip2"));
        JsonArray articles = new JsonArray();
        for (JsonElement e : page(AccountApi.arr(c.server(), "earn_articles"), c.intParam("page", 1))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonObject share = new JsonObject();
            share.add("url", o.get("url"));
            share.add("title", o.get("title"));
            share.addProperty("desc", "来自收益学堂");
            share.add("logo", o.get("image"));
            o.add("share", share);
            articles.add(o);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("lid", grade.get("lid").getAsInt());
        m.put("vpage", account(c.server(), u.phone).vpage);
        m.put("top", top);
        m.put("article", articles);
        return m;
    }

    private Object card(Call c) {
        User u = c.requireUser();
        Account a = account(c.server(), u.phone);
        JsonObject card = card(c.server());
        String number = User.str(card, "card_prefix") + u.id;
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("card_number", number);
        m.put("qrcode_url", User.str(card, "qrcode") + number);
        m.put("credit", User.str(byId(AccountApi.arr(c.server(), "earn_jf_items"), a.credit), "name"));
        m.put("channel", User.str(byId(AccountApi.arr(c.server(), "earn_jhchn"), a.channel), "name"));
        m.put("about", card.get("about"));
        return m;
    }

    private Object cards(Call c) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("default", AccountApi.arr(c.server(), "earn_default_cards"));
        m.put("user_add", account(c).cards);
        return m;
    }

    /** Adds a card (no id) or renames one of the user's cards. */
    private Object saveCard(Call c) {
        Account a = account(c);
        String title = AccountApi.need(c, "title", "请输入卡片名称");
        synchronized (a) {
            String id = c.param("id");
            if (id == null) {
                Map<String, String> card = new LinkedHashMap<String, String>();
                card.put("id", "u" + nextId());
                card.put("title", title);
                a.cards.add(card);
            } else {
                ownCard(a, id).put("title", title);
            }
        }
        return null;
    }

    private Object delCard(Call c) {
        Account a = account(c);
        synchronized (a) {
            a.cards.remove(ownCard(a, c.param("id")));
        }
        return null;
    }

    private Object saveCredit(Call c) {
        Account a = account(c);
        if (byId(AccountApi.arr(c.server(), "earn_jf_items"), c.param("id")) == null) throw new ApiException(1, "请选择交易范围");
        a.credit = c.param("id");
        return null;
    }

    /** Receipt channels, a page of 10: 1 the user's channel, 0 others open, -1 not open. */
    private Object receiptChannels(Call c) {
        Account a = account(c);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (JsonElement e : page(AccountApi.arr(c.server(), "earn_jhchn"), c.intParam("page", 1))) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("id", User.str(o, "id"));
            m.put("name", User.str(o, "name"));
            m.put("remark", User.str(o, "remark"));
            m.put("state", !o.get("open").getAsBoolean() ? -1 : User.str(o, "id").equals(a.channel) ? 1 : 0);
            out.add(m);
        }
        return AccountApi.one("channel_list", out);
    }

    private Object recharge(Call c) {
        Account a = account(c);
        double money;
        try {
            money = Double.parseDouble(c.param("money", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) throw new ApiException(1, "请输入正确的充值金额");
        if (byId(AccountApi.arr(c.server(), "earn_recharge_channels"), c.param("channel_id")) == null) throw new ApiException(1, "请选择充值渠道");
        Map<String, String> order = new LinkedHashMap<String, String>();
        synchronized (a) {
            order.put("order_sn", "R" + (100000 + nextId()));
            order.put("money", String.format("%.2f", money));
            order.put("channel_id", c.param("channel_id"));
            a.orders.add(order);
        }
        return order.get("order_sn");
    }

    private synchronized int nextId() {
        return ++lastId;
    }

    private static Map<String, String> ownCard(Account a, String id) {
        for (Map<String, String> card : a.cards) {
            if (card.get("id").equals(id)) return card;
        }
        throw new ApiException(1, "卡片不存在");
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (User.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray page(JsonArray list, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(1, page) - 1) * PAGE;
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject card(ShopServer s) {
        return s.data().getAsJsonObject("earn_card");
    }
}
