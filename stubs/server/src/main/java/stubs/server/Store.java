// Backend stand-in for the app's API: the server's in-memory state, its settings and reference data, and the JSON shapes of its records.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.BackendServer.Fail;

final class Store {

    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 86_400_000L;
    /** Latest first; infos published in the same millisecond by publishing order. */
    static final Comparator<Info> NEWEST = Comparator.comparingLong((Info i) -> -i.time).thenComparingLong(i -> -Long.parseLong(i.uu));
    static final String[] EXTRAS = {"manufacture_date", "manufacture_limit", "wanted_num", "worked_hour",
            "rent_days", "rent_price", "rent_unit", "sold_price", "sold_unit"};

    final JsonObject ref;
    final JsonObject cfg;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Info> infos = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** id -> {id, pid, name, ...} for machine classes, driver classes, brands, models and areas. */
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> models = new LinkedHashMap<>();
    final Map<String, JsonObject> areas = new LinkedHashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 1000;

    static final class User {
        String id, token, sToken, name, header = "", tel = "", pass, invite, regId;
        int coin, consume, ret, pushSwitch = 1;
        long memberUntil, regTime = System.currentTimeMillis();
        String memberTitle, signDay, shareDay, lookDay, inviteDay;
        int looks;
        final Map<String, Long> collects = new LinkedHashMap<>();
        final List<Rec> viewed = new ArrayList<>();
        final List<Rec> contacted = new ArrayList<>();
        final Set<String> revealed = new HashSet<>();
        final Set<String> reported = new HashSet<>();
        final List<Coin> coins = new ArrayList<>();
        final List<JsonObject> welfare = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final Map<String, Integer> edits = new HashMap<>();
        final Set<String> popups = new HashSet<>();
        JsonObject sub;
        JsonObject company;
    }

    /** One published information (modes 1-4 machines, 5 recruitment, 6 device). */
    static final class Info {
        String uu, mode, uid, title, desc, brand, model, prov, city, userName, tel, cover;
        String status = "1", check = "2", pay = "0", end = "1", lat, lng, address, useType, topAreas = "";
        List<String> classes = new ArrayList<>(), images = new ArrayList<>();
        final Map<String, String> extra = new HashMap<>();
        long time, created, topFrom, topUntil;
        int views;
        boolean deleted;
    }

    static final class Order {
        String no, uid, kind, item, title;
        int amount, coins;
        long time;
        boolean paid;
    }

    static final class Rec {
        long id, time;
        String uu;
    }

    static final class Coin {
        long id, time;
        int coin;
        String key, title, uu, mode;
    }

    Store() {
        try (JsonReader in = new JsonReader(new InputStreamReader(
                Store.class.getResourceAsStream("/reference.json"), StandardCharsets.UTF_8))) {
            in.setLenient(true);
            ref = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("reference.json", e);
        }
        cfg = ref.getAsJsonObject("config");
        index(classes, ref.getAsJsonArray("classes"), "0");
        index(classes, ref.getAsJsonArray("driverClasses"), "0");
        index(areas, ref.getAsJsonArray("areas"), "1");
        for (JsonElement e : ref.getAsJsonArray("brands")) brands.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : ref.getAsJsonArray("models")) models.put(str(e, "id"), e.getAsJsonObject());
    }

    private static void index(Map<String, JsonObject> into, JsonArray list, String pid) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("pid", pid);
            into.put(str(o, "id"), o);
            if (o.has("children")) index(into, o.getAsJsonArray("children"), str(o, "id"));
        }
    }

    // ---- settings and small helpers ----

    int c(String key) {
        return cfg.get(key).getAsInt();
    }

    String cs(String key) {
        return cfg.get(key).getAsString();
    }

    String next() {
        return String.valueOf(++seq);
    }

    String random(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    String hex() {
        return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String fmt(long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static boolean olderThan(String version, String min) {
        String[] a = version.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String mask(String tel) {
        return tel == null || tel.length() < 11 ? tel : tel.substring(0, 3) + "****" + tel.substring(7);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(G.toJsonTree(x));
        return a;
    }

    // ---- users, codes, coins, orders ----

    User byToken(String token) {
        if (token == null || token.isBlank()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User byTel(String tel) {
        for (User u : users.values()) if (tel != null && tel.equals(u.tel)) return u;
        return null;
    }

    User newUser(String tel) {
        User u = new User();
        u.id = next();
        u.tel = tel;
        u.name = tel == null ? "用户" + u.id : "用户" + tel.substring(tel.length() - 4);
        u.invite = random(6);
        users.put(u.id, u);
        int gift = c("new_user_coin");
        if (gift > 0) {
            coin(u, gift, "welfare", null);
            u.welfare.add(o("id", next(), "user_id", u.id, "welfare_id", "1", "get_time", fmt(u.regTime),
                    "out_time", fmt(u.regTime + 30 * DAY), "is_overdue", false,
                    "welfare", o("id", 1, "name", "新人福利", "title", "新用户注册奖励", "content",
                            "注册即送" + gift + "云雀币", "value", gift, "second", 0)));
        }
        return u;
    }

    /** A fresh session: a new token each login, so an older token turns unknown. */
    User login(User u) {
        u.token = hex();
        u.sToken = hex();
        return u;
    }

    /** Sends a 6-digit code to a phone; the SMS gateway is the server log. */
    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        String code = random(6);
        codes.put(phone, code);
        System.out.println("[sms] to " + phone + ": 验证码 " + code);
        return code;
    }

    /** Checks and uses up the code sent to a phone. */
    void checkCode(String phone, String code) {
        if (code == null || phone == null || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误");
        codes.remove(phone);
    }

    String memberStatus(User u) {
        return u.memberUntil == 0 ? "0" : u.memberUntil > System.currentTimeMillis() ? "1" : "2";
    }

    boolean vip(User u) {
        return u != null && "1".equals(memberStatus(u));
    }

    String companyStatus(User u) {
        if (u == null || u.company == null) return "0";
        return u.company.get("authen").getAsInt() == 1 ? "2" : "1";
    }

    void coin(User u, int delta, String key, Info i) {
        u.coin += delta;
        if (delta < 0) u.consume -= delta;
        Coin c = new Coin();
        c.id = Long.parseLong(next());
        c.time = System.currentTimeMillis();
        c.coin = delta;
        c.key = key;
        JsonObject types = ref.getAsJsonObject("coinTypes").getAsJsonObject(delta >= 0 ? "add" : "sub");
        c.title = types.has(key) ? types.get(key).getAsString() : key;
        if (i != null) {
            c.uu = i.uu;
            c.mode = i.mode;
        }
        u.coins.add(0, c);
    }

    /** Takes coins, or refuses with 303 (coins short) carrying the given content. */
    void spend(User u, int cost, String key, Info i, Object shortContent) {
        if (cost <= 0) return;
        if (u.coin < cost) throw new Fail(303, "云雀币不足，还差" + (cost - u.coin) + "个", shortContent);
        coin(u, -cost, key, i);
    }

    Order order(User u, String kind, String item, String title, int amount, int coins) {
        Order o = new Order();
        o.no = "NO" + System.currentTimeMillis() + random(4);
        o.uid = u.id;
        o.kind = kind;
        o.item = item;
        o.title = title;
        o.amount = amount;
        o.coins = coins;
        o.time = System.currentTimeMillis();
        orders.put(o.no, o);
        return o;
    }

    boolean pay(String no) {
        Order o = orders.get(no);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = users.get(o.uid);
        if ("vip".equals(o.kind)) {
            JsonObject plan = plan(o.item);
            long from = Math.max(System.currentTimeMillis(), u.memberUntil);
            u.memberUntil = from + plan.get("day").getAsLong() * DAY;
            u.memberTitle = plan.get("title").getAsString();
            if (o.coins > 0) coin(u, o.coins, "vip", null);
        } else {
            coin(u, o.coins, "recharge", null);
        }
        return true;
    }

    JsonObject plan(String id) {
        for (JsonElement e : ref.getAsJsonObject("members").getAsJsonArray("list")) {
            if (String.valueOf(id).equals(str(e, "id"))) return e.getAsJsonObject();
        }
        throw new Fail(400, "没有这个会员套餐");
    }

    // ---- infos ----

    Info info(String uu) {
        Info i = uu == null ? null : infos.get(uu);
        if (i == null || i.deleted) throw new Fail(400, "信息不存在或已删除");
        return i;
    }

    Info mine(User u, String uu) {
        Info i = info(uu);
        if (!i.uid.equals(u.id)) throw new Fail(400, "只能操作自己发布的信息");
        return i;
    }

    boolean top(Info i) {
        return i.topUntil > System.currentTimeMillis();
    }

    String name(Map<String, JsonObject> index, String id) {
        JsonObject o = id == null ? null : index.get(id);
        return o == null ? null : str(o, "name");
    }

    String areaName(Info i) {
        return areaName(i.prov, i.city);
    }

    String areaName(String prov, String city) {
        String p = name(areas, prov), c = name(areas, city);
        return (p == null ? "" : p) + (c == null ? "" : c);
    }

    /** True when the area id is empty, "0", the whole country "1", or the info's province or city. */
    static boolean inArea(Info i, String area) {
        return area == null || "0".equals(area) || "1".equals(area) || area.equals(i.prov) || area.equals(i.city);
    }

    /** True when the class id is empty or "0", one of the info's classes, or a parent of one. */
    boolean inClass(Info i, String cls) {
        if (cls == null || "0".equals(cls)) return true;
        for (String c : i.classes) {
            if (c.equals(cls) || cls.equals(classes.containsKey(c) ? str(classes.get(c), "pid") : null)) return true;
        }
        return false;
    }

    boolean live(Info i) {
        return !i.deleted && "2".equals(i.check) && "1".equals(i.end);
    }

    boolean sees(User viewer, Info i) {
        return viewer != null && (viewer.id.equals(i.uid) || viewer.revealed.contains(i.uu));
    }

    /** The coins a viewer pays to see the phone; 0 for the author, a repeat look or a VIP. */
    int lookCost(User viewer, Info i) {
        return sees(viewer, i) || vip(viewer) ? 0 : c("coin_look");
    }

    JsonArray classList(Info i) {
        JsonArray a = new JsonArray();
        for (String id : i.classes) {
            JsonObject c = classes.get(id);
            if (c != null) a.add(o("id", id, "pid", str(c, "pid"), "name", str(c, "name"),
                    "hot", c.has("hot") ? "1" : "0", "is_deleted", "0", "letter", "", "order", "0"));
        }
        return a;
    }

    private static void label(JsonObject l, String key, String name, String value) {
        if (value != null && !value.isBlank()) l.add(key, o("name", name, "value", value));
    }

    JsonObject labels(Info i, String lat, String lng) {
        JsonObject l = new JsonObject();
        label(l, "address", "地址", i.address != null ? i.address : areaName(i));
        try {
            double d = km(Double.parseDouble(lat), Double.parseDouble(lng), Double.parseDouble(i.lat), Double.parseDouble(i.lng));
            label(l, "distance", "距离", String.format("%.1fkm", d));
        } catch (RuntimeException ignored) {
            // no distance without both positions
        }
        label(l, "brand_name", "品牌", name(brands, i.brand));
        label(l, "model_name", "型号", name(models, i.model));
        Map<String, String> x = i.extra;
        label(l, "manufacture_date", "出厂年份", x.get("manufacture_date"));
        label(l, "manufacture_limit", "年限要求", x.get("manufacture_limit"));
        label(l, "wanted_num", "需求数量", x.get("wanted_num") == null ? null : x.get("wanted_num") + "台");
        label(l, "worked_hour", "工作小时", x.get("worked_hour") == null ? null : x.get("worked_hour") + "小时");
        label(l, "rent_days", "租期", x.get("rent_days") == null ? null : x.get("rent_days") + "天");
        if (x.get("rent_price") != null) {
            String u = x.get("rent_unit");
            label(l, "rent_price", "租金", x.get("rent_price") + ("1".equals(u) ? "元/月" : "2".equals(u) ? "元/天" : u == null ? "" : u));
        }
        if (x.get("sold_price") != null) {
            String u = x.get("sold_unit");
            label(l, "sold_price", "售价", x.get("sold_price") + ("1".equals(u) || u == null ? "元" : u));
        }
        if (i.lat != null && i.lng != null) label(l, "location", "位置", i.lng + "," + i.lat);
        return l;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- JSON shapes of the app's entities ----

    /** UserEntity. */
    JsonObject user(User u) {
        long now = System.currentTimeMillis();
        long pushed = infos.values().stream().filter(i -> i.uid.equals(u.id) && !i.deleted).count();
        JsonObject member = u.memberUntil == 0 ? null : o("title", u.memberTitle, "expire_time", fmt(u.memberUntil),
                "expire_desc", u.memberUntil > now ? "有效期至" + fmt(u.memberUntil) : "会员已过期");
        return o("id", u.id, "token", u.token, "s_token", u.sToken, "name", u.name, "header", u.header, "tel", u.tel,
                "invite", o("code", u.invite, "url", "http://m.machine-site.example/invite?code=" + u.invite),
                "coin_balance", u.coin, "coin_consume", u.consume, "coin_return", u.ret,
                "collect_number", String.valueOf(u.collects.size()), "push_number", String.valueOf(pushed),
                "view_number", String.valueOf(u.viewed.size()), "contact_number", String.valueOf(u.contacted.size()),
                "wx_server", str(ref.get("contact"), "wx_account"), "sevenDayRegister", now - u.regTime < 7 * DAY,
                "createCompany", u.company != null, "company_status", companyStatus(u),
                "member_status", memberStatus(u), "member_info", member, "switch", u.pushSwitch,
                "register_time", fmt(u.regTime));
    }

    /** MachineInfoEntity, as the viewer sees it in a list. */
    JsonObject item(Info i, User viewer, String lat, String lng) {
        boolean sees = sees(viewer, i);
        return o("uu", i.uu, "uu_id", i.uu, "user", i.userName, "info_user_id", i.uid, "type", i.mode,
                "class", classList(i), "cover", i.cover, "status", i.status, "check", i.check,
                "tel", sees ? i.tel : mask(i.tel), "time", fmt(i.time), "timestamp", String.valueOf(i.time / 1000),
                "title", i.title, "top", top(i), "getPhone", sees, "company_status", companyStatus(users.get(i.uid)),
                "area", areaName(i), "labels", labels(i, lat, lng), "is_free", lookCost(viewer, i) == 0,
                "prov_id", i.prov, "city_id", i.city, "use_type", i.useType);
    }

    /** MacDetailsEntity. */
    JsonObject details(Info i, User viewer) {
        User owner = users.get(i.uid);
        boolean sees = sees(viewer, i);
        long devices = infos.values().stream().filter(x -> "6".equals(x.mode) && x.uid.equals(i.uid) && !x.deleted).count();
        JsonObject d = item(i, viewer, null, null);
        d.remove("type");
        d.add("header_img", G.toJsonTree(owner.header));
        d.addProperty("collection", viewer != null && viewer.collects.containsKey(i.uu));
        d.addProperty("desc", i.desc);
        d.addProperty("get_full", sees);
        d.add("images", arr(i.images));
        d.addProperty("is_author", viewer != null && viewer.id.equals(i.uid));
        d.addProperty("is_report", viewer != null && viewer.reported.contains(i.uu));
        d.addProperty("member_status", vip(owner));
        d.addProperty("company_status", "2".equals(companyStatus(owner)));
        d.addProperty("device_num", String.valueOf(devices));
        return d;
    }

    /** MacDetailsUpdateEntity: the author's view, used by edit forms and "my releases". */
    JsonObject edit(Info i) {
        JsonArray cls = new JsonArray();
        for (String id : i.classes) {
            if (classes.containsKey(id)) cls.add(o("id", id, "pid", str(classes.get(id), "pid"), "name", name(classes, id)));
        }
        JsonArray images = new JsonArray();
        for (String url : i.images) images.add(o("local", url, "server", url));
        JsonObject e = o("uu", i.uu, "uu_id", i.uu, "area", areaName(i), "title", i.title, "desc", i.desc,
                "class_id", cls, "brand_id", i.brand == null ? null : o("id", i.brand, "name", name(brands, i.brand)),
                "model_id", i.model == null ? null : o("id", i.model, "name", name(models, i.model)),
                "check", i.check, "time", fmt(i.time), "top_over_due", !top(i), "etime", fmt(i.topUntil),
                "status", i.status, "top", top(i), "payment_method", i.pay, "end", i.end, "image_arr", images,
                "province_id", i.prov, "city_id", i.city, "user_name", i.userName, "tel", i.tel, "fail_reason", "",
                "is_author", true, "longitude", i.lng, "latitude", i.lat, "address", i.address, "use_type", i.useType);
        for (String k : EXTRAS) if (i.extra.get(k) != null) e.addProperty(k, i.extra.get(k));
        return e;
    }

    /** MacTypeEntityV2 / SelectTypeEntity trees from a reference list; tree "1" keeps the children. */
    JsonArray tree(JsonArray list, boolean nested) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            JsonArray kids = c.has("children") ? c.getAsJsonArray("children") : new JsonArray();
            JsonObject n = o("id", str(c, "id"), "pid", str(c, "pid"), "pName", name(classes, str(c, "pid")),
                    "name", str(c, "name"), "icon", "", "has_children", kids.size() > 0 ? 1 : 0, "first_letter", "");
            if (nested) n.add("children", tree(kids, true));
            out.add(n);
            if (!nested) out.addAll(tree(kids, false));
        }
        return out;
    }
}
