package com.daltato.machine.machine.macInfoDetails;

import com.daltato.machine.machine.model.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.api.UserManager;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test set-up straight against the backend stand-in: other users and what they published. */
public final class ServerCalls {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static JsonObject post(String base, String token, String path, String... kv) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < kv.length; i += 2) b.addFormDataPart(kv[i], kv[i + 1]);
        Request.Builder r = new Request.Builder().url(base + path);
        if (kv.length > 0) r.post(b.build());
        if (token != null) r.header("x-token", token);
        try (okhttp3.Response res = HTTP.newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a phone in by SMS code; returns the user object the server answers (with its token). */
    public static JsonObject login(stubs.server.BackendServer server, String phone) {
        post(server.baseUrl(), null, "user/send-code", "phone", phone);
        return post(server.baseUrl(), null, "user/code-login", "phone", phone, "captcha", server.smsCode(phone))
                .getAsJsonObject("content");
    }

    /** Signs a phone in and makes it the app's user. */
    public static JsonObject loginApp(stubs.server.BackendServer server, String phone) {
        JsonObject user = login(server, phone);
        UserManager.Companion.getInstance().saveUser(new Gson().fromJson(user, UserEntity.class));
        return user;
    }

    /** Publishes a machine as the given user; returns its uuid. */
    public static String publish(stubs.server.BackendServer server, JsonObject user, String mode, String classId, String detail) {
        JsonObject r = post(server.baseUrl(), user.get("token").getAsString(), "v2/machine/fast-publish-save", "mode", mode,
                "tel", user.get("tel").getAsString(), "province_id", "44", "city_id", "4403", "class_id", classId, "detail", detail);
        return r.getAsJsonObject("content").get("uu_id").getAsString();
    }
}
