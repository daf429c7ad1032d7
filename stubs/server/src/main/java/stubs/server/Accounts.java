// Backend stand-in for the app's API: login and session, profile, feedback, reports, rewards, sharing, app settings, upload and companies.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer.Fail;
import stubs.server.BackendServer.Msg;
import stubs.server.BackendServer.Req;
import stubs.server.Store.User;

import static stubs.server.Store.o;

final class Accounts {

    private final Store s;

    Accounts(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        b.route(this::login, "user/send-code", "user/phone-check", "user/bind-code", "user/login-code",
                "user/publish-phone-code", "user/verify-code", "user/code-login", "user/set-pass-login",
                "user/register", "user/pass-login", "user/one-login-ali", "user/check-phone");
        b.route(this::profile, "v2/user/user-info", "user/update-name", "user/update-header", "v2/user/push-switch",
                "v2/user/reg-push", "user/login-log", "v2/user/is-behavior");
        b.route(this::feedback, "user/feedback", "user/feedback-history", "v2/user/red-point", "user/feedback-read",
                "index/report-options", "index/report");
        b.route(this::reward, "user/sign", "user/share-reward", "user/get-share", "v2/dialog/invite-to-share");
        b.route(this::app, "index/start-info", "index/get-all-config", "v2/setting/module-config",
                "v2/dialog/popup-notify", "v2/dialog/popup-reply", "index/get-android-machine-join-group-switch",
                "v2/dialog/lottery-status", "index/contact-us", "index/wx-phone-number",
                "v2/subscribe/buried-point-statistics", "index/buoy-click", "v2/dialog/success-callback",
                "v2/dialog/cancle-callback", "v2/dialog/confirm-callback");
        b.route(this::upload, "upload/batch", "upload/file");
        b.route(this::company, "company/info", "company/by-id", "company/mine", "company/submit");
    }

    /** Codes by SMS, code and password login, password setting. Each login issues a new token. */
    private Object login(Req r) {
        String phone = r.s("phone");
        switch (r.path) {
            case "user/code-login": {
                s.checkCode(phone, r.s("captcha"));
                User u = s.byTel(phone);
                if (u == null && r.user != null && r.user.tel.isEmpty()) {
                    u = r.user;
                    u.tel = phone;
                }
                return s.user(s.login(u != null ? u : s.newUser(phone)));
            }
            case "user/set-pass-login":
            case "user/register": {
                String pass = r.need("user_pass");
                if (pass.length() < 6 || pass.length() > 20) throw new Fail(400, "密码为6-20位");
                s.checkCode(phone, r.s("captcha"));
                User u = s.byTel(phone);
                if (u == null) u = s.newUser(phone);
                u.pass = pass;
                return r.path.equals("user/register") ? new Msg("密码设置成功", "密码设置成功") : s.user(s.login(u));
            }
            case "user/pass-login": {
                User u = s.byTel(phone);
                if (u == null || u.pass == null || !u.pass.equals(r.s("passkey"))) throw new Fail(400, "手机号或密码错误");
                return s.user(s.login(u));
            }
            case "user/one-login-ali":
                // The carrier's number service that turns the token into a phone number is not here.
                throw new Fail(400, "一键登录暂不可用，请使用验证码登录");
            case "user/check-phone":
                checkFree(phone, r.user);
                return new Msg("手机号可以使用", null);
            case "user/verify-code":
                // A signed-in user who verifies a number gets it bound to the account.
                if (r.user != null) checkFree(phone, r.user);
                s.checkCode(phone, r.s("captcha"));
                if (r.user == null) return new Msg("验证成功", null);
                r.user.tel = phone;
                return new Msg("手机号绑定成功", null);
            default:
                s.sendCode(phone);
                return new Msg("验证码已发送", "验证码已发送");
        }
    }

    /** A phone can be bound only when no other account uses it. */
    private void checkFree(String phone, User me) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        User owner = s.byTel(phone);
        if (owner != null && owner != me) throw new Fail(400, "该手机号已被其他账号绑定");
    }

    private Object profile(Req r) {

        User u = r.path.equals("v2/user/reg-push") ? r.user : r.me();
        switch (r.path) {
            case "user/update-name": {
                String name = r.need("name");
                if (name.length() > 20) throw new Fail(400, "昵称不能超过20个字");
                u.name = name;
                return new Msg("修改成功", name);
            }
            case "user/update-header":
                u.header = r.need("header");
                return new Msg("头像已更新", u.header);
            case "v2/user/push-switch":
                u.pushSwitch = "1".equals(r.s("switch")) ? 1 : 0;
                return u.pushSwitch;
            case "v2/user/reg-push":
                if (u != null) u.regId = r.s("reg_id");
                return null;
            case "user/login-log":
                return null;
            case "v2/user/is-behavior": {
                boolean acted = !u.viewed.isEmpty() || !u.contacted.isEmpty()
                        || s.infos.values().stream().anyMatch(i -> i.uid.equals(u.id));
                return o("user_id", u.id, "is_new_user", !acted);
            }
            default:
                return s.user(u);
        }
    }

    /** Feedback and its history, the red points of unread replies, and reports on infos. */
    private Object feedback(Req r) {
        JsonObject reasons = s.ref.getAsJsonObject("reportReasons");
        if (r.path.equals("index/report-options")) return reasons;
        if (r.path.equals("v2/user/red-point") && r.user == null) return List.of(); // a guest has no unread replies
        User u = r.me();
        switch (r.path) {
            case "user/feedback": {
                String msg = r.need("msg");
                List<String> images = r.list("images");
                u.feedback.add(0, o("id", s.next(), "content", msg, "images", images,
                        "time", Store.fmt(System.currentTimeMillis()), "reply_content", "", "reply_time", "",
                        "status", "0", "is_read", "1"));
                return new Msg("感谢您的反馈", s.user(u));
            }
            case "user/feedback-history":
                return u.feedback;
            case "v2/user/red-point": {
                long unread = u.feedback.stream().filter(f -> "0".equals(f.get("is_read").getAsString())).count();
                return List.of(o("code", "feed_back", "count", String.valueOf(unread)));
            }
            case "user/feedback-read":
                for (JsonObject f : u.feedback) {
                    if (f.get("id").getAsString().equals(r.s("id"))) f.addProperty("is_read", "1");
                }
                return null;
            default: {
                Store.Info i = s.info(r.need("info"));
                String reason = r.need("reason");
                if (i.uid.equals(u.id)) throw new Fail(400, "不能举报自己发布的信息");
                if (!u.reported.add(i.uu)) throw new Fail(400, "您已举报过该信息");
                System.out.println("[report] " + u.id + " on " + i.uu + ": " + reason + " " + r.or("desc", ""));
                return new Msg("举报成功，我们会尽快核实", null);
            }
        }
    }

    /** Daily sign-in and share rewards (once a day each), share cards and the invite dialog. */
    private Object reward(Req r) {
        String today = Store.today();
        switch (r.path) {
            case "user/sign": {
                User u = r.me();
                if (today.equals(u.signDay)) throw new Fail(400, "今日已签到");
                u.signDay = today;
                s.coin(u, s.c("sign_coin"), "sign", null);
                return o("title", "签到成功", "desc", "签到成功，获得" + s.c("sign_coin") + "云雀币", "btn", "分享给好友",
                        "is_share", 1);
            }
            case "user/share-reward": {
                User u = r.me();
                if (today.equals(u.shareDay)) {
                    return o("title", "分享成功", "desc", "今日分享奖励已领取", "btn", "知道了", "is_share", 0);
                }
                u.shareDay = today;
                s.coin(u, s.c("share_coin"), "share", null);
                return o("title", "分享成功", "desc", "分享成功，获得" + s.c("share_coin") + "云雀币", "btn", "知道了",
                        "is_share", 1);
            }
            case "user/get-share":
                return share(r.s("info_id"));
            default: {
                boolean show = "1".equals(r.s("is_mock"));
                if (!show && r.user != null && !today.equals(r.user.inviteDay)) {
                    r.user.inviteDay = today;
                    show = true;
                }
                String code = r.user == null ? "" : r.user.invite;
                JsonArray content = new JsonArray();
                content.add(o("text", "邀请好友注册，双方各得", "color", "#333333"));
                content.add(o("text", s.c("new_user_coin") + "云雀币", "color", "#FF6600"));
                return o("show_dialog", show, "shareInfo", share(null), "dialog_body",
                        o("title", "邀请好友", "qrcode", "http://m.machine-site.example/invite?code=" + code, "content", content));
            }
        }
    }

    /** ShareEntity for an info, or for the app when infoId is empty. */
    private JsonObject share(String infoId) {
        Store.Info i = infoId == null ? null : s.infos.get(infoId);
        String title = i == null ? "机械租售信息平台" : i.title;
        String url = "http://m.machine-site.example/" + (i == null ? "" : "info?id=" + i.uu + "&mode=" + i.mode);
        JsonArray content = new JsonArray();
        content.add(o("text", "分享给好友，", "color", "#333333"));
        content.add(o("text", "每日可得" + s.c("share_coin") + "云雀币", "color", "#FF6600"));
        return o("web", o("title", title, "desc", i == null ? "找机械、租机械、卖机械" : i.desc, "image", i == null ? "" : i.cover,
                        "url", url),
                "xcx", o("title", title, "description", i == null ? "" : i.desc, "path",
                        "pages/detail/index?id=" + (i == null ? "" : i.uu), "thumbData", "", "userName", "gh_placeholder",
                        "webpageUrl", url),
                "content", content);
    }

    /** Start info, settings, dialogs, contact data and counters the app reports. */
    private Object app(Req r) {
        JsonObject contact = s.ref.getAsJsonObject("contact");
        switch (r.path) {
            case "index/start-info": {
                JsonObject prov = s.ref.getAsJsonArray("areas").get(0).getAsJsonObject();
                JsonObject city = prov.getAsJsonArray("children").get(0).getAsJsonObject();
                String version = r.header("Version");
                boolean must = version != null && Store.olderThan(version, s.cs("min_version"));
                // The package of the current version (its bytes are only a placeholder), served under /files/.
                String pkg = "app-" + s.cs("app_version") + ".apk";
                s.files.putIfAbsent(pkg, pkg.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                return o("time", System.currentTimeMillis() / 1000,
                        "addr", o("province", o("id", Store.str(prov, "id"), "name", Store.str(prov, "name")),
                                "city", o("id", Store.str(city, "id"), "name", Store.str(city, "name"))),
                        "contact", Store.str(contact, "tel"),
                        "app_update", o("version", s.cs("app_version"), "must", must ? "1" : "0", "time", Store.today(),
                                "desc", "新版本", "package_path", "http://" + r.host + "/files/" + pkg, "type", "1", "checking", "1"),
                        "turn_table_video_scale", "0", "open_screen_scale", "0", "android_push", true,
                        "icon", s.ref.get("homeIcons"));
            }
            case "index/get-all-config":
                return o("data", o("refresh_machine_cost_coin", s.c("refresh_machine_cost_coin"),
                        "user_push_times", s.c("user_push_times"), "push_consume_coin", s.c("push_consume_coin"),
                        "user_update_machine_num", s.c("user_update_machine_num")));
            case "v2/setting/module-config":
                return s.ref.get("userCenterIcons");
            case "v2/dialog/popup-notify": {
                boolean show = r.user != null && !r.user.popups.contains("guide");
                return o("show_popup", show, "crowd", r.user != null && r.user.tel.isEmpty() ? "new" : "old", "is_required", "0");
            }
            case "v2/dialog/popup-reply":
                r.me().popups.add(r.or("type", "guide"));
                return null;
            case "index/get-android-machine-join-group-switch":
                return o("switch", true);
            case "v2/dialog/lottery-status":
                return o("showPlay", r.user != null);
            case "index/contact-us":
                return o("email", Store.str(contact, "email"), "qq", Store.str(contact, "qq"), "tel", Store.str(contact, "tel"));
            case "index/wx-phone-number":
                return o("service_account", Store.str(contact, "service_account"), "wx_account", Store.str(contact, "wx_account"));
            case "index/buoy-click":
                return new ArrayList<>();
            case "v2/dialog/success-callback":
            case "v2/dialog/cancle-callback":
            case "v2/dialog/confirm-callback":
                // the user's answer to a notify dialog: that dialog is not offered again
                r.me().popups.add("notify:" + r.or("dialog_unique_id", r.or("dialog_type", "")));
                return null;
            default:
                System.out.println("[stat] " + r.p);
                return null;
        }
    }

    /**
     * Upload service: a batch asks for one upload address per file, each file is then sent to its
     * address (PUT or POST, raw or multipart), and is served at its final URL under /files/.
     */
    private Object upload(Req r) {
        String base = "http://" + r.host + "/";
        if (r.path.startsWith("upload/file/")) {
            String id = r.path.substring("upload/file/".length());
            byte[] bytes = r.files.isEmpty() ? r.body : r.files.values().iterator().next();
            if (bytes.length == 0) throw new Fail(400, "文件为空");
            s.files.put(id, bytes);
            return o("url", base + "files/" + id);
        }
        String raw = r.s("processEntityList");
        JsonArray list = raw != null ? Store.G.fromJson(raw, JsonArray.class) : new JsonArray();
        if (list.size() == 0 || list.size() > 9) throw new Fail(400, "每次上传1-9个文件");
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            String format = Store.str(e, "format");
            String id = s.next() + "." + (format == null || format.isBlank() ? "jpg" : format.replaceAll("\\W", ""));
            String url = base + "files/" + id;
            out.add(o("resourceId", id, "url", url, "extraInfo", o("accessUrl", url,
                    "uploadUrlInfo", o("uploadUrl", base + "upload/file/" + id, "headers", o()))));
        }
        return o("processResultList", out);
    }

    /** Companies and their certification: documents complete means certified (status "2"). */
    private Object company(Req r) {
        switch (r.path) {
            case "company/submit": {
                User u = r.me();
                String license = r.s("license"), idCard = r.s("id_card"), hand = r.s("hand_card");
                List<JsonObject> classes = new ArrayList<>();
                for (String id : r.list("machine_class")) {
                    if (s.classes.containsKey(id)) classes.add(o("id", id, "name", s.name(s.classes, id)));
                }
                if (classes.isEmpty()) throw new Fail(400, "请选择经营机型");
                u.company = o("uid", u.id, "cname", r.need("cname"), "addr", r.need("addr"), "uname", r.need("uname"),
                        "contact", r.need("contact"), "desc", r.or("desc", ""), "area", r.i("area", 0),
                        "city", r.i("city", 0), "scale", r.i("scale", 1), "logo", r.or("logo", ""),
                        "license", license, "id_card", idCard, "hand_card", hand, "class_info", Store.G.toJson(classes),
                        "check", 1, "authen", license != null && idCard != null && hand != null ? 1 : 0);
                return new Msg("提交成功", null);
            }
            case "company/mine": {
                User u = r.me();
                if (u.company == null) throw new Fail(505, "您还没有创建企业");
                JsonObject c = u.company;
                return o("company", company(u, u), "licenses", o("license", o("imageUrl", Store.str(c, "license")),
                        "idCard", o("imageUrl", Store.str(c, "id_card")), "handCard", o("imageUrl", Store.str(c, "hand_card"))));
            }
            default: {
                User owner = s.users.get(r.or(r.path.equals("company/info") ? "info" : "companyId", ""));
                if (owner == null || owner.company == null) throw new Fail(400, "企业不存在");
                if (r.path.equals("company/info")) return company(owner, r.user);
                r.me();
                return Store.str(owner.company, "contact");
            }
        }
    }

    /** CompanyEntity. */
    private JsonObject company(User owner, User viewer) {
        JsonObject c = owner.company;
        String logo = Store.str(c, "logo");
        return o("cname", Store.str(c, "cname"), "addr", Store.str(c, "addr"), "area", c.get("area"), "city", c.get("city"),
                "uname", Store.str(c, "uname"), "contact", Store.str(c, "contact"), "desc", Store.str(c, "desc"),
                "scale", c.get("scale"), "class_info", Store.str(c, "class_info"), "check", c.get("check"),
                "check_false", "", "authen", c.get("authen"), "authen_false", "", "is_mine", owner == viewer,
                "logo", o("server", logo, "value", logo), "member_status", s.memberStatus(owner));
    }
}
