// Backend stand-in for the app's API: publishing, lists and search, details, phone reveal, collections, records, my releases, set-top, devices and machine types.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import stubs.server.BackendServer.Fail;
import stubs.server.BackendServer.Msg;
import stubs.server.BackendServer.Req;
import stubs.server.Store.Info;
import stubs.server.Store.Rec;
import stubs.server.Store.User;

import static stubs.server.Store.o;

final class Market {

    private static final List<String> MODES = Arrays.asList("求租", "出租", "出售", "求购", "招聘", "设备");

    private final Store s;

    Market(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        b.route(this::publish, "v2/machine/is-free-publish", "v2/machine/fast-publish-save", "user/info-save",
                "user/info-update", "user/info-detail");
        b.route(this::lists, "v2/index/list", "v2/index/recommend", "v2/company/list", "company",
                "v2/company/release-list", "user/create-list", "user/collect-list");
        b.route(this::details, "index/new-view", "driver/driver-details", "v2/machine-device/view",
                "index/get-contact", "index/collection", "v2/user/viewed", "v2/user/contacted");
        b.route(this::mine, "user/top-cancel", "user/info-end", "user/info-republish", "user/refresh-save",
                "user/top-info", "user/set-top", "v2/dialog/default-set-top-area", "user/info-modify",
                "user/info-del");
        b.route(this::device, "v2/machine-device/get-update-detail", "v2/machine-device/device-list",
                "v2/machine-device/create", "v2/machine-device/update", "v2/machine-device/fast-update",
                "v2/machine-device/delete");
        b.route(this::types, "index/mac-type", "driver/driver-class-tree", "v2/mechanical/classes",
                "v2/mechanical/hots", "v2/mechanical/models", "v2/mechanical/brands");
    }

    // ---- publishing ----

    private int publishedToday(User u) {
        long start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return (int) s.infos.values().stream().filter(i -> i.uid.equals(u.id) && !"6".equals(i.mode) && i.created >= start).count();
    }

    /** Free while the day's free publishes last (always for VIPs), else push_consume_coin. */
    private int publishCost(User u) {
        return s.vip(u) || publishedToday(u) < s.c("user_push_times") ? 0 : s.c("push_consume_coin");
    }

    /** Copies the fields a request carries into an info, under the names each endpoint uses. */
    private Info fill(Info i, Req r) {
        String v;
        if ((v = r.s("title")) != null) i.title = v;
        List<String> cls = r.list("class_id");
        if (cls.isEmpty() && !r.path.startsWith("v2/machine-device")) cls = r.list("type");
        if (!cls.isEmpty()) i.classes = cls;
        if ((v = r.s("province_id", "area")) != null) i.prov = v;
        if ((v = r.s("city_id", "city")) != null) i.city = v;
        if ((v = r.s("user_name", "user")) != null) i.userName = v;
        if ((v = r.s("tel", "phon")) != null) i.tel = v;
        if ((v = r.s("desc", "detail")) != null) i.desc = v;
        if ((v = r.s("meth")) != null) i.pay = v;
        if ((v = r.s("brand_id")) != null) i.brand = "0".equals(v) ? null : v;
        if ((v = r.s("model_id")) != null) i.model = "0".equals(v) ? null : v;
        if ((v = r.s("latitude")) != null) i.lat = v;
        if ((v = r.s("longitude")) != null) i.lng = v;
        if ((v = r.s("address")) != null) i.address = v;
        if ((v = r.s("status")) != null) i.status = v;
        if ((v = r.s("use_type")) != null) i.useType = v;
        List<String> images = r.list("images");
        if (!images.isEmpty()) i.images = images;
        i.cover = r.or("cover", i.images.isEmpty() ? "" : i.images.get(0));
        for (String k : Store.EXTRAS) if ((v = r.s(k)) != null) i.extra.put(k, v);
        return i;
    }

    private void check(Info i) {
        if (i.tel == null || !i.tel.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        if (i.prov == null || !s.areas.containsKey(i.prov)) throw new Fail(400, "请选择地区");
        if (i.classes.isEmpty() || !s.classes.keySet().containsAll(i.classes)) throw new Fail(400, "请选择机型");
        if (i.title == null) {
            String city = s.name(s.areas, i.city);
            i.title = (city != null ? city : s.name(s.areas, i.prov)) + s.name(s.classes, i.classes.get(0))
                    + MODES.get(Integer.parseInt(i.mode) - 1);
        }
        if (i.desc == null) i.desc = i.title;
    }

    private Object publish(Req r) {
        User u = r.me();
        switch (r.path) {
            case "v2/machine/is-free-publish": {
                int cost = publishCost(u);
                return o("hasFreePublishNum", cost == 0, "publishRefuseReason", cost == 0 ? null : List.of(
                        o("text", "今日免费发布次数已用完，继续发布需消耗", "color", "#333333"),
                        o("text", cost + "云雀币", "color", "#FF6600")));
            }
            case "user/info-detail":
                return s.edit(s.mine(u, r.need("info")));
            case "user/info-update": {
                Info i = s.mine(u, r.need("data_id"));
                String key = Store.today() + i.uu;
                if (u.edits.getOrDefault(key, 0) >= s.c("user_update_machine_num")) {
                    throw new Fail(14004, "今日修改次数已用完，刷新信息需消耗" + s.c("refresh_machine_cost_coin") + "个云雀币");
                }
                Info next = fill(copy(i), r);
                check(next);
                if (next.tel != null && !next.tel.equals(i.tel) && !next.tel.equals(u.tel)) {
                    s.checkCode(next.tel, r.s("code", "capt"));
                }
                fill(i, r);
                u.edits.merge(key, 1, Integer::sum);
                return new Msg("修改成功", null);
            }
            default: {
                Info i = fill(new Info(), r);
                i.mode = r.need("mode");
                if (!i.mode.matches("[1-5]")) throw new Fail(400, "信息类型错误");
                if (i.tel == null) i.tel = u.tel;
                if (i.userName == null) i.userName = u.name;
                check(i);
                for (Info x : s.infos.values()) {
                    if (x.uid.equals(u.id) && x.mode.equals(i.mode) && s.live(x) && x.desc.equals(i.desc)
                            && x.classes.equals(i.classes)) {
                        throw new Fail(204, "您已发布过相同的信息，置顶可让更多人看到");
                    }
                }
                if (!i.tel.equals(u.tel)) s.checkCode(i.tel, r.s("code", "capt"));
                int cost = publishCost(u);
                if (cost > 0 && !"10001".equals(r.s("pay_code"))) {
                    throw new Fail(10001, "今日免费发布次数已用完，本次发布需消耗" + cost + "个云雀币");
                }
                i.uu = s.next();
                i.uid = u.id;
                i.time = i.created = System.currentTimeMillis();
                s.spend(u, cost, "publish", i, null);
                s.infos.put(i.uu, i);
                return r.path.equals("user/info-save") ? new Msg("发布成功", i.uu) : o("uu_id", i.uu);
            }
        }
    }

    private static Info copy(Info i) {
        Info c = Store.G.fromJson(Store.G.toJson(i), Info.class);
        c.classes = new ArrayList<>(i.classes);
        return c;
    }

    // ---- lists ----

    private String haystack(Info i) {
        StringBuilder b = new StringBuilder().append(i.title).append(' ').append(i.desc).append(' ').append(s.areaName(i))
                .append(' ').append(i.userName).append(' ').append(s.name(s.brands, i.brand)).append(' ')
                .append(s.name(s.models, i.model));
        for (String c : i.classes) b.append(' ').append(s.name(s.classes, c));
        return b.toString().toLowerCase(Locale.ROOT);
    }

    private boolean supplier(Info i) {
        return "2".equals(s.companyStatus(s.users.get(i.uid)));
    }

    /**
     * The home list and search: mode, class (or its parent), area, keywords (every word must
     * match), brand, model and hot filters. Top infos for the area come first, then by pattern:
     * 0 newest, 1 most viewed, 2/3 certified suppliers first.
     */
    private List<Info> search(Req r, boolean suppliersOnly) {
        String mode = r.s("mode"), cls = r.s("type"), area = r.s("addr"), brand = r.s("brand_id"), model = r.s("model_id");
        String[] words = r.or("keywords", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        boolean hot = "1".equals(r.s("is_hot"));
        int pattern = r.i("pattern", 0);
        String parent = area == null || !s.areas.containsKey(area) ? null : Store.str(s.areas.get(area), "pid");
        Comparator<Info> order = Comparator.comparing((Info i) -> {
            List<String> at = Arrays.asList(i.topAreas.split(","));
            return !(s.top(i) && (area == null || "0".equals(area) || "1".equals(area) || at.contains("1")
                    || at.contains(area) || at.contains(parent)));
        });
        if (pattern == 1) order = order.thenComparing(i -> -i.views);
        if (pattern >= 2) order = order.thenComparing(i -> !supplier(i));
        order = order.thenComparing(Store.NEWEST);
        return s.infos.values().stream()
                .filter(s::live)
                .filter(i -> mode == null ? !"6".equals(i.mode) : mode.equals(i.mode))
                .filter(i -> s.inClass(i, cls) && Store.inArea(i, area))
                .filter(i -> brand == null || "0".equals(brand) || brand.equals(i.brand))
                .filter(i -> model == null || "0".equals(model) || model.equals(i.model))
                .filter(i -> !hot || s.top(i))
                .filter(i -> !suppliersOnly || supplier(i))
                .filter(i -> Arrays.stream(words).allMatch(w -> haystack(i).contains(w)))
                .sorted(order)
                .collect(Collectors.toList());
    }

    private List<JsonObject> items(List<Info> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Info i : list) out.add(s.item(i, r.user, r.s("latitude"), r.s("longitude")));
        return out;
    }

    /** MacBaseListData: one page and whether more follow. */
    private JsonObject pageOf(List<Info> all, Req r, int size) {
        int page = Math.max(1, r.i("page", 1));
        return o("list", items(Store.page(all, page, size), r), "next", all.size() > page * size);
    }

    private Object lists(Req r) {
        int size = r.i("page_size", s.c("page_size"));
        int page = r.i("page", 1);
        switch (r.path) {
            case "v2/index/list":
            case "v2/company/list":
                return items(Store.page(search(r, r.path.startsWith("v2/company")), page, size), r);
            case "v2/index/recommend": {
                String uu = r.s("uu_id"), mode = r.s("mode"), prov = r.s("prov_id"), city = r.s("city_id");
                List<String> cls = r.list("class_ids");
                Comparator<Info> score = Comparator.comparing((Info i) -> -((cls.stream().anyMatch(i.classes::contains) ? 2 : 0)
                        + (city != null && city.equals(i.city) ? 2 : 0) + (prov != null && prov.equals(i.prov) ? 1 : 0)));
                return items(s.infos.values().stream()
                        .filter(i -> s.live(i) && !i.uu.equals(uu) && (mode == null ? !"6".equals(i.mode) : mode.equals(i.mode)))
                        .sorted(score.thenComparing(Store.NEWEST)).limit(10).collect(Collectors.toList()), r);
            }
            case "company": {
                String area = r.s("area"), type = r.s("type");
                List<JsonObject> out = new ArrayList<>();
                s.users.values().stream().filter(u -> u.company != null)
                        .filter(u -> area == null || "0".equals(area) || "1".equals(area)
                                || area.equals(u.company.get("area").getAsString()) || area.equals(u.company.get("city").getAsString()))
                        .filter(u -> type == null || "0".equals(type) || Store.str(u.company, "class_info").contains("\"" + type + "\""))
                        .sorted(Comparator.comparing(u -> !"2".equals(s.companyStatus(u))))
                        .forEach(u -> {
                            JsonObject c = u.company;
                            List<String> names = new ArrayList<>();
                            for (JsonElement e : Store.G.fromJson(Store.str(c, "class_info"), JsonArray.class)) {
                                names.add(Store.str(e, "name"));
                            }
                            out.add(o("uu_id", u.id, "name", Store.str(c, "cname"), "cover", Store.str(c, "logo"),
                                    "area", s.areaName(c.get("area").getAsString(), c.get("city").getAsString()),
                                    "authenticate", String.valueOf(c.get("authen").getAsInt()), "class", names,
                                    "member_status", s.memberStatus(u)));
                        });
                return Store.page(out, page, size);
            }
            case "v2/company/release-list": {
                String owner = r.need("company"), mode = r.s("mode");
                return pageOf(s.infos.values().stream().filter(i -> s.live(i) && i.uid.equals(owner)
                        && (mode == null || mode.equals(i.mode))).sorted(Store.NEWEST)
                        .collect(Collectors.toList()), r, size);
            }
            case "user/create-list": {
                User u = r.me();
                String mode = r.s("mode");
                List<JsonObject> out = new ArrayList<>();
                for (Info i : Store.page(s.infos.values().stream().filter(i -> i.uid.equals(u.id) && !i.deleted
                        && (mode == null ? !"6".equals(i.mode) : mode.equals(i.mode)))
                        .sorted(Store.NEWEST).collect(Collectors.toList()), page, size)) {
                    out.add(s.edit(i));
                }
                return out;
            }
            default: {
                User u = r.me();
                String mode = r.s("mode");
                List<String> keys = new ArrayList<>(u.collects.keySet());
                Collections.reverse(keys);
                return pageOf(keys.stream().map(s.infos::get).filter(i -> !i.deleted && (mode == null || mode.equals(i.mode)))
                        .collect(Collectors.toList()), r, size);
            }
        }
    }

    // ---- details, phone reveal, collections, records ----

    private static void record(List<Rec> list, Store s, String uu) {
        list.removeIf(x -> x.uu.equals(uu));
        Rec rec = new Rec();
        rec.id = Long.parseLong(s.next());
        rec.time = System.currentTimeMillis();
        rec.uu = uu;
        list.add(0, rec);
    }

    private Object details(Req r) {
        switch (r.path) {
            case "index/get-contact": {
                User u = r.me();
                Info i = s.info(r.need("id"));
                if (!s.sees(u, i) && !s.vip(u)) {
                    if (!Store.today().equals(u.lookDay)) {
                        u.lookDay = Store.today();
                        u.looks = 0;
                    }
                    if (u.looks >= s.c("daily_look_limit")) throw new Fail(304, "今日查看次数已用完，开通会员可不限次查看");
                    s.spend(u, s.lookCost(u, i), "look", i, null);
                    u.looks++;
                }
                if (!u.id.equals(i.uid)) {
                    u.revealed.add(i.uu);
                    record(u.contacted, s, i.uu);
                }
                return new Msg("获取成功", i.tel);
            }
            case "index/collection": {
                User u = r.me();
                Info i = s.info(r.need("id"));
                boolean on = !"2".equals(r.s("type"));
                if (on) u.collects.putIfAbsent(i.uu, System.currentTimeMillis());
                else u.collects.remove(i.uu);
                return new Msg(on ? "收藏成功" : "已取消收藏", o("collection", on));
            }
            case "v2/user/viewed":
            case "v2/user/contacted": {
                User u = r.me();
                String mode = r.s("mode");
                long last = r.i("last_id", 0);
                List<JsonObject> out = new ArrayList<>();
                for (Rec rec : r.path.endsWith("viewed") ? u.viewed : u.contacted) {
                    Info i = s.infos.get(rec.uu);
                    if ((last > 0 && rec.id >= last) || (mode != null && !mode.equals(i.mode))) continue;
                    if (out.size() == s.c("page_size")) break;
                    out.add(o("time", String.valueOf(rec.time / 1000), "machine", i.deleted ? null : s.item(i, u, null, null)));
                    last = rec.id;
                }
                return o("last_id", String.valueOf(out.isEmpty() ? 0 : last), "list", out);
            }
            default: {
                Info i = s.info(r.s("info", "info_id", "uu"));
                if (r.path.startsWith("driver") && !"5".equals(i.mode)) throw new Fail(400, "不是招聘信息");
                i.views++;
                if (r.user != null && !r.user.id.equals(i.uid)) record(r.user.viewed, s, i.uu);
                return s.details(i, r.user);
            }
        }
    }

    // ---- my releases: end, refresh, set-top ----

    private Object mine(Req r) {
        User u = r.me();
        if (r.path.equals("v2/dialog/default-set-top-area")) {
            Info i = s.info(r.need("uuid"));
            return o("province_id", i.prov, "province_name", s.name(s.areas, i.prov));
        }
        Info i = s.mine(u, r.s("info", "uu_id"));
        int refresh = s.c("refresh_machine_cost_coin");
        switch (r.path) {
            case "user/top-cancel":
                i.topUntil = Math.min(i.topUntil, System.currentTimeMillis());
                return new Msg("已取消置顶", null);
            case "user/info-end":
                i.end = "0".equals(r.s("type")) ? "2" : "1";
                return new Msg("2".equals(i.end) ? "信息已下架" : "信息已重新上架", List.of(s.edit(i)));
            case "user/info-republish":
                i.end = "1";
                i.time = System.currentTimeMillis();
                return new Msg("信息已重新发布", null);
            case "user/info-del":
                i.deleted = true;
                return new Msg("删除成功", null);
            case "user/info-modify":
                // A saved edit goes to review; a post not on top is offered set-top (8639).
                if (s.top(i)) return new Msg("修改成功", null);
                throw new Fail(8639, "修改成功，信息审核中", o("model", o("info", i.uu, "province_id", i.prov)));
            case "user/refresh-save":
                if (!s.live(i)) throw new Fail(400, "信息已下架，不能刷新");
                s.spend(u, refresh, "refresh", i, null);
                i.time = System.currentTimeMillis();
                return new Msg("刷新成功", null);
            case "user/top-info": {
                long now = System.currentTimeMillis();
                int provs = i.topAreas.isEmpty() ? 0 : i.topAreas.split(",").length;
                JsonObject top = !s.top(i) ? null : o("id", Long.parseLong(i.uu), "info_id", Long.parseLong(i.uu),
                        "user_id", Integer.parseInt(u.id), "days", (int) ((i.topUntil - i.topFrom) / Store.DAY),
                        "stime", (int) (i.topFrom / 1000), "etime", (int) (i.topUntil / 1000), "provs", i.topAreas,
                        "status", i.topUntil > now ? 1 : 0, "is_pass", 1, "client", 1, "type", Integer.parseInt(i.mode),
                        "ptype", i.topAreas.startsWith("1") ? "1" : "0", "stype", "coin");
                JsonObject body = o("model", o("info", i.uu, "province_id", i.prov), "prov_num", provs,
                        "coin", s.c("top_coin_base"), "top", top);
                // A post not on top answers 8639, which sends the app to the set-top page.
                if (top == null) throw new Fail(8639, "置顶信息，让更多机友联系你", body);
                return body;
            }
            default: {
                int days = r.i("dayNum", 0);
                List<String> area = r.list("area");
                if (days < 1 || days > 30) throw new Fail(400, "请选择置顶天数");
                if (area.isEmpty()) throw new Fail(400, "请选择置顶城市");
                boolean country = "1".equals(area.get(0));
                double discount = days < 7 ? (country ? 0.9 : 1) : days < 15 ? (country ? 0.8 : 0.9)
                        : days < 30 ? (country ? 0.7 : 0.8) : (country ? 0.6 : 0.7);
                int cost = (int) (days * area.size() * s.c(country ? "top_coin_country" : "top_coin_base") * discount);
                if (u.coin < cost) {
                    int extra = cost - u.coin, index = 0, min = 0, max = 0;
                    JsonArray prices = s.ref.getAsJsonArray("prices");
                    for (int k = 0; k < prices.size(); k++) {
                        index = k;
                        max = Integer.parseInt(Store.str(prices.get(k), "coin"));
                        if (max >= extra) break;
                        min = max;
                    }
                    s.spend(u, cost, "top", i, Store.G.toJson(o("pay_extra_coin", extra,
                            "recommend_recharge_item", o("index", index, "min", min, "max", max))));
                }
                s.spend(u, cost, "top", i, null);
                long now = System.currentTimeMillis();
                if (!s.top(i)) i.topFrom = now;
                i.topUntil = Math.max(now, i.topUntil) + days * Store.DAY;
                i.topAreas = String.join(",", area);
                return new Msg("置顶成功，消耗" + cost + "个云雀币", null);
            }
        }
    }

    // ---- devices (mode 6) ----

    private Object device(Req r) {
        User u = r.me();
        switch (r.path) {
            case "v2/machine-device/device-list": {
                String owner = r.or("rest_id", u.id);
                long last = r.i("last_id", 0);
                int size = r.i("page_size", 20);
                List<Info> list = s.infos.values().stream().filter(i -> "6".equals(i.mode) && !i.deleted
                                && i.uid.equals(owner) && (last <= 0 || Long.parseLong(i.uu) < last))
                        .sorted(Comparator.comparing(i -> -Long.parseLong(i.uu))).limit(size).collect(Collectors.toList());
                return o("last_id", list.isEmpty() ? "0" : list.get(list.size() - 1).uu, "list", items(list, r));
            }
            case "v2/machine-device/create": {
                Info i = fill(new Info(), r);
                i.mode = "6";
                i.tel = u.tel;
                i.userName = u.name;
                if (i.title == null) throw new Fail(400, "请输入设备名称");
                check(i);
                i.uu = s.next();
                i.uid = u.id;
                i.time = i.created = System.currentTimeMillis();
                s.infos.put(i.uu, i);
                return new Msg("添加成功", o("uu_id", i.uu));
            }
            case "v2/machine-device/delete":
                s.mine(u, r.need("uu")).deleted = true;
                u.collects.remove(r.s("uu"));
                return new Msg("删除成功", null);
            case "v2/machine-device/get-update-detail":
                return s.edit(s.mine(u, r.need("uu")));
            default: {
                Info i = s.mine(u, r.need("uu"));
                Info next = fill(copy(i), r);
                check(next);
                fill(i, r);
                return new Msg("保存成功", o("uu_id", i.uu));
            }
        }
    }

    // ---- machine classes, brands, models, driver classes ----

    private JsonObject node(JsonObject x, String pid) {
        return o("id", Store.str(x, "id"), "pid", pid, "pName", s.name(s.brands, pid), "name", Store.str(x, "name"),
                "icon", "", "has_children", 0, "first_letter", x.has("first_letter") ? Store.str(x, "first_letter") : "");
    }

    private Object types(Req r) {
        boolean tree = "1".equals(r.s("tree"));
        String cls = r.s("class_id"), brand = r.s("brand_id");
        JsonArray classes = s.ref.getAsJsonArray("classes");
        List<JsonObject> hotClasses = new ArrayList<>(), brands = new ArrayList<>(), hotBrands = new ArrayList<>(),
                models = new ArrayList<>(), hotModels = new ArrayList<>();
        for (JsonElement c : classes) if (c.getAsJsonObject().has("hot")) hotClasses.add(node(c.getAsJsonObject(), "0"));
        for (JsonObject b : s.brands.values()) {
            String nav = "2".equals(r.s("type")) ? r.s("nav_id") : cls;
            String parent = nav == null ? null : s.classes.containsKey(nav) ? Store.str(s.classes.get(nav), "pid") : null;
            JsonArray of = b.getAsJsonArray("classes");
            if (nav == null || "0".equals(nav) || of.contains(new JsonPrimitive(nav))
                    || (parent != null && of.contains(new JsonPrimitive(parent)))) {
                brands.add(node(b, "0"));
                if (b.has("hot")) hotBrands.add(node(b, "0"));
            }
        }
        brands.sort(Comparator.comparing(b -> b.get("first_letter").getAsString()));
        for (JsonObject m : s.models.values()) {
            String nav = "3".equals(r.s("type")) ? r.s("nav_id") : brand;
            if ((nav == null || nav.equals(Store.str(m, "brand"))) && (cls == null || s.inClass(classOf(m), cls))) {
                models.add(node(m, Store.str(m, "brand")));
                if (m.has("hot")) hotModels.add(node(m, Store.str(m, "brand")));
            }
        }
        int limit = r.i("limit", 20);
        switch (r.path) {
            case "index/mac-type":
                return s.tree(classes, true);
            case "driver/driver-class-tree":
                return s.tree(s.ref.getAsJsonArray("driverClasses"), tree);
            case "v2/mechanical/classes":
                return o("classes", s.tree(classes, tree), "hots", hotClasses);
            case "v2/mechanical/brands":
                return o("brands", brands, "hots", hotBrands);
            case "v2/mechanical/models":
                return o("models", models, "hots", hotModels);
            default: {
                String level = r.or("type", "1");
                List<JsonObject> hots = "3".equals(level) ? hotModels : "2".equals(level) ? hotBrands : hotClasses;
                return o("hots", hots.subList(0, Math.min(limit, hots.size())));
            }
        }
    }

    private static Info classOf(JsonObject model) {
        Info i = new Info();
        i.classes = List.of(Store.str(model, "class"));
        return i;
    }
}
