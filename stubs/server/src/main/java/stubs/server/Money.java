// Backend stand-in for the app's API: coin balance and records, recharge and VIP orders (unpaid until a test marks them paid), welfare and subscriptions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.server.BackendServer.Fail;
import stubs.server.BackendServer.Msg;
import stubs.server.BackendServer.Req;
import stubs.server.Store.Coin;
import stubs.server.Store.Info;
import stubs.server.Store.Order;
import stubs.server.Store.User;

import static stubs.server.Store.o;

final class Money {

    private final Store s;

    Money(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        b.route(this::coins, "v2/coin/conf", "coin/record-conf", "coin/new-get-group", "v2/coin/records", "coin/record",
                "user-welfare/welfare-list");
        b.route(this::pay, "coin/recharge-ready", "coin/recharge", "v2/member/members-v2", "v2/member/order",
                "v2/member/payment");
        b.route(this::subscribe, "v2/subscribe/show", "v2/subscribe/lists", "v2/subscribe/store", "v2/subscribe/wechat-bind");
    }

    private static String month(Coin c) {
        return YearMonth.from(java.time.Instant.ofEpochMilli(c.time).atZone(ZoneId.systemDefault())).toString();
    }

    private JsonObject types() {
        return s.ref.getAsJsonObject("coinTypes");
    }

    private JsonObject rule(String title, String remark, String btn, String route) {
        return o("title", o("text", title, "color", "#333333"), "remark", o("text", remark, "color", "#999999"),
                "btn", btn == null ? null : o("text", btn, "btnColor", "#FF6600", "fontColor", "#FFFFFF"),
                "route", route == null ? null : o("Android", route, "ios", route), "icon", "");
    }

    /** Coin types, records by month or page, the earning rules, and welfare. */
    private Object coins(Req r) {
        if (r.path.equals("v2/coin/conf")) {
            List<JsonObject> add = new ArrayList<>(), sub = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : types().getAsJsonObject("add").entrySet()) {
                add.add(o("groupId", "add", "key", e.getKey(), "text", e.getValue().getAsString()));
            }
            for (Map.Entry<String, JsonElement> e : types().getAsJsonObject("sub").entrySet()) {
                sub.add(o("groupId", "sub", "key", e.getKey(), "text", e.getValue().getAsString()));
            }
            return o("add_type_list", add, "sub_type_list", sub);
        }
        if (r.path.equals("coin/new-get-group")) {
            boolean signed = r.user != null && Store.today().equals(r.user.signDay);
            List<JsonObject> get = List.of(
                    rule("每日签到", "+" + s.c("sign_coin") + "云雀币", signed ? "已签到" : "去签到", "TYPE_SIGN"),
                    rule("分享好友", "+" + s.c("share_coin") + "云雀币/天", "去分享", "TYPE_INVITE"),
                    rule("充值云雀币", "1元=" + s.c("coin_ratio") + "云雀币", "去充值", "TYPE_RECHARGE"),
                    rule("幸运大转盘", "每天免费抽奖赢云雀币", "去抽奖", "TYPE_TURN_TABLE"));
            List<JsonObject> spend = List.of(
                    rule("查看电话", "每次" + s.c("coin_look") + "云雀币，会员免费", null, null),
                    rule("发布信息", "每天免费" + s.c("user_push_times") + "条，之后每条" + s.c("push_consume_coin") + "云雀币", null, null),
                    rule("刷新信息", "每次" + s.c("refresh_machine_cost_coin") + "云雀币", null, null),
                    rule("信息置顶", "每省每天" + s.c("top_coin_base") + "云雀币起", null, null));
            return o("getCoinRule", get, "expendCoinRule", spend, "is_sign", signed,
                    "getCoinGroup", List.of(o("title", o("text", "每日任务", "color", "#333333"), "children", get)));
        }
        User u = r.me();
        switch (r.path) {
            case "user-welfare/welfare-list": {
                long now = System.currentTimeMillis();
                for (JsonObject w : u.welfare) w.addProperty("is_overdue", w.get("out_time").getAsString().compareTo(Store.fmt(now)) < 0);
                return Store.page(u.welfare, r.i("page", 1), s.c("page_size"));
            }
            case "coin/record-conf": {
                // The app's two record types: "1" for income (the source page), "0" for spending.
                String type = r.s("type");
                Set<String> category = new LinkedHashSet<>();
                // The coin source page (type 1) sends its picker position as is, so its list opens with the entry for all.
                if ("1".equals(type)) category.add("全部类型");
                if (!"0".equals(type)) types().getAsJsonObject("add").entrySet().forEach(e -> category.add(e.getValue().getAsString()));
                if (!"1".equals(type)) types().getAsJsonObject("sub").entrySet().forEach(e -> category.add(e.getValue().getAsString()));
                Set<String> months = new LinkedHashSet<>();
                u.coins.forEach(c -> months.add(month(c)));
                if (months.isEmpty()) months.add(YearMonth.now().toString());
                return o("category", category, "searchDate", months);
            }
            case "v2/coin/records": {
                YearMonth m = r.s("month") == null ? YearMonth.now() : YearMonth.parse(r.s("month"), DateTimeFormatter.ofPattern("yyyy-M"));
                String add = r.s("add_type"), sub = r.s("sub_type");
                // The app writes and compares months unpadded (yyyy-M).
                String label = m.format(DateTimeFormatter.ofPattern("yyyy-M"));
                int in = 0, out = 0;
                List<JsonObject> list = new ArrayList<>();
                for (Coin c : u.coins) {
                    if (!month(c).equals(m.toString())) continue;
                    if (c.coin >= 0) in += c.coin;
                    else out -= c.coin;
                    String want = c.coin >= 0 ? add : sub;
                    if ((add != null || sub != null) && (want == null || !(List.of(want.split(",")).contains(c.key) || "0".equals(want) || "all".equals(want)))) continue;
                    Info i = c.uu == null ? null : s.infos.get(c.uu);
                    list.add(o("type", c.key, "coin", String.valueOf(c.coin), "time", String.valueOf(c.time / 1000),
                            "coin_type", c.coin >= 0 ? "0" : "1", "title", c.title, "desc", i == null ? "" : i.title,
                            "icon", "", "month", label, "detail", i == null ? null : o("type", c.key, "info_id", i.uu,
                                    "mode", i.mode, "op_type", c.key, "is_company", "0", "is_deleted", i.deleted ? "1" : "0",
                                    "is_forbidden", "0")));
                }
                // A month is answered in one page, so aid and sid "0" tell the app to go on with the month before.
                return o("month", label, "aid", "0", "sid", "0", "list", list,
                        "sum", o("add", String.valueOf(in), "sub", String.valueOf(out), "month", label, "isDataEmpty", list.isEmpty()));
            }
            default: {
                String type = r.s("type"), date = r.s("date"), category = r.s("category");
                if (category != null && category.matches("\\d+")) {
                    // The app sends the category's position: 0 for all types, k for the k-th type of this type's list.
                    List<String> names = new ArrayList<>();
                    if (!"0".equals(type)) types().getAsJsonObject("add").entrySet().forEach(e -> names.add(e.getValue().getAsString()));
                    if (!"1".equals(type)) types().getAsJsonObject("sub").entrySet().forEach(e -> names.add(e.getValue().getAsString()));
                    int at = Integer.parseInt(category);
                    category = at >= 1 && at <= names.size() ? names.get(at - 1) : null;
                }
                List<JsonObject> list = new ArrayList<>();
                for (Coin c : u.coins) {
                    if (("1".equals(type) && c.coin < 0) || ("0".equals(type) && c.coin >= 0)) continue;
                    if ((date != null && !month(c).equals(date)) || (category != null && !category.equals(c.title))) continue;
                    Info i = c.uu == null ? null : s.infos.get(c.uu);
                    list.add(o("coin", String.valueOf(Math.abs(c.coin)), "title", c.title, "desc", i == null ? "" : i.title,
                            "icon", "", "time", Store.fmt(c.time), "topic", c.title, "type", c.coin >= 0 ? "1" : "2",
                            "uu_id", c.uu, "mode", c.mode, "is_company", "0", "is_deleted", i != null && i.deleted ? "1" : "0",
                            "is_forbidden", "0"));
                }
                return o("list", Store.page(list, r.i("page", 1), s.c("page_size")), "coin", String.valueOf(u.coin));
            }
        }
    }

    /** WeChat pay parameters (WXOrderEntity) or an Alipay order string for an unpaid order. */
    private Object payParams(Order o, boolean ali) {
        // Unlike a real Alipay app-payment order string, this one has a fixed app_id and no sign,
        // sign_type, charset, timestamp or version fields, which Alipay's app payment API requires
        // and which a merchant server normally signs.
        if (ali) {
            return "app_id=alipay_app_id_placeholder&method=alipay.trade.app.pay&biz_content="
                    + Store.G.toJson(o("out_trade_no", o.no, "total_amount", String.valueOf(o.amount), "subject", o.title));
        }
        // In real WeChat Pay, prepayId comes back from WeChat's unified order call, and appId and
        // partnerId belong to the merchant. Here the appId and partnerId are fixed values, and the
        // prepayId is just the order number with a prefix, so WeChat would not accept it.
        return o("order_no", o.no, "WXorder", o("appId", "wx_app_id_placeholder", "partnerId", "partner_placeholder",
                "prepayId", "prepay_" + o.no, "packageValue", "Sign=WXPay", "nonceStr", s.hex(),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", s.hex()));
    }

    private Object pay(Req r) {
        JsonArray prices = s.ref.getAsJsonArray("prices");
        switch (r.path) {
            case "coin/recharge-ready": {
                List<Integer> coins = new ArrayList<>(), given = new ArrayList<>();
                for (JsonElement p : prices) {
                    coins.add(Integer.parseInt(Store.str(p, "coin")));
                    given.add(Integer.parseInt(Store.str(p, "given_coin")));
                }
                return o("coin_look", s.cs("coin_look"), "coin_ratio", s.c("coin_ratio"), "coin_user",
                        r.user == null ? 0 : r.user.coin, "math_num_list", coins, "recharge_given", given, "config_list", prices);
            }
            case "v2/member/members-v2":
                return s.ref.get("members");
            case "coin/recharge": {
                User u = r.me();
                int amount = r.i("amount", 0);
                if (amount <= 0) throw new Fail(400, "请选择充值金额");
                int coins = amount * s.c("coin_ratio");
                for (JsonElement p : prices) {
                    if (String.valueOf(amount).equals(Store.str(p, "price"))) {
                        coins = Integer.parseInt(Store.str(p, "coin")) + Integer.parseInt(Store.str(p, "given_coin"));
                    }
                }
                Order o = s.order(u, "coin", null, "充值" + coins + "云雀币", amount, coins);
                return payParams(o, "ali".equals(r.s("pay_type")));
            }
            case "v2/member/order": {
                User u = r.me();
                JsonObject plan = s.plan(r.need("member_id"));
                Order o = s.order(u, "vip", Store.str(plan, "id"), Store.str(plan, "title"),
                        (int) Double.parseDouble(Store.str(plan, "price")), plan.get("coin").getAsInt());
                return o("order_no", o.no, "title", o.title);
            }
            default: {
                User u = r.me();
                Order o = s.orders.get(r.need("order_no"));
                if (o == null || !o.uid.equals(u.id)) throw new Fail(400, "订单不存在");
                if (o.paid) throw new Fail(400, "订单已支付");
                return payParams(o, "ali".equals(r.s("pay_type")));
            }
        }
    }

    /** Subscriptions: storing one is for VIPs (304 otherwise), within the configured limits. */
    private Object subscribe(Req r) {
        User u = r.me();
        JsonObject sub = u.sub;
        switch (r.path) {
            case "v2/subscribe/show": {
                boolean done = sub != null && !Store.str(sub, "class_ids").isEmpty();
                return o("config", o("subscribe_member_area_number", s.c("subscribe_member_area_number"),
                                "subscribe_member_type_number", s.c("subscribe_member_type_number"),
                                "subscribe_member_class_number", s.c("subscribe_member_class_number"),
                                "subscribe_member_city_number", s.c("subscribe_member_city_number")),
                        "subscribe", sub, "switch", o("is_completed", done ? "1" : "0", "is_show_push", "1",
                                "is_show_sound", "1", "is_show_wechat", "1", "is_bind_wechat", "0"));
            }
            case "v2/subscribe/wechat-bind":
                return o("mini_appid", "mini_appid_placeholder", "original_id", "gh_placeholder", "path", "pages/bind/index?uid=" + u.id);
            case "v2/subscribe/store": {
                if (!s.vip(u)) throw new Fail(304, "开通会员后可订阅信息");
                long now = System.currentTimeMillis() / 1000;
                if (sub == null) {
                    sub = o("id", Integer.parseInt(s.next()), "user_id", Integer.parseInt(u.id), "created_time", String.valueOf(now),
                            "machine_type", "jx", "class_ids", "", "area_ids", "", "city_ids", "", "is_open_push", "1",
                            "is_open_sound", "1", "is_open_wechat", "0");
                }
                ids(r, sub, "class_ids", "class_txt", s.classes, "subscribe_member_class_number");
                ids(r, sub, "area_ids", "area_txt", s.areas, "subscribe_member_area_number");
                ids(r, sub, "city_ids", "city_txt", s.areas, "subscribe_member_city_number");
                for (String k : new String[]{"machine_type", "switch", "is_open_push", "is_open_sound", "is_open_wechat"}) {
                    if (r.s(k) != null) sub.addProperty(k, r.s(k));
                }
                JsonArray classes = new JsonArray();
                for (String id : Store.str(sub, "class_ids").split(",")) {
                    if (s.classes.containsKey(id)) classes.add(o("id", id, "name", s.name(s.classes, id), "pid", Store.str(s.classes.get(id), "pid")));
                }
                sub.add("classes", classes);
                sub.addProperty("updated_time", now);
                u.sub = sub;
                return new Msg("订阅成功", sub);
            }
            default: {
                if (sub == null) return new ArrayList<>();
                List<String> cls = List.of(Store.str(sub, "class_ids").split(","));
                List<String> areas = new ArrayList<>(List.of(Store.str(sub, "area_ids").split(",")));
                areas.addAll(List.of(Store.str(sub, "city_ids").split(",")));
                areas.removeIf(String::isEmpty);
                String mode = r.s("type"), prov = r.s("province_id"), cid = r.s("class_id");
                List<Info> list = s.infos.values().stream()
                        .filter(i -> s.live(i) && !"6".equals(i.mode) && !i.uid.equals(u.id))
                        .filter(i -> mode == null || mode.equals(i.mode))
                        .filter(i -> cls.stream().anyMatch(c -> c.isEmpty() || s.inClass(i, c)) && s.inClass(i, cid))
                        .filter(i -> (areas.isEmpty() || areas.contains(i.prov) || areas.contains(i.city)) && Store.inArea(i, prov))
                        .sorted(Store.NEWEST).collect(Collectors.toList());
                return Store.page(list, r.i("page", 1), s.c("page_size")).stream()
                        .map(i -> s.item(i, u, null, null)).collect(Collectors.toList());
            }
        }
    }

    /** Sets a comma id list and its names on a subscription, within its limit. */
    private void ids(Req r, JsonObject sub, String key, String txt, Map<String, JsonObject> index, String limit) {
        if (r.s(key) == null) {
            if (!sub.has(txt)) sub.add(txt, new JsonArray());
            return;
        }
        List<String> ids = r.list(key);
        if (ids.size() > s.c(limit)) throw new Fail(400, "最多可选" + s.c(limit) + "个");
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            if (!index.containsKey(id)) throw new Fail(400, "未知的选项 " + id);
            names.add(s.name(index, id));
        }
        sub.addProperty(key, String.join(",", ids));
        sub.add(txt, Store.arr(names));
    }
}
