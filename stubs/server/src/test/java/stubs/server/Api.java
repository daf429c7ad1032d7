// Backend stand-in for the app's API: test client that talks to the server over HTTP the way the app's two stacks do.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Api {

    private static final HttpClient HTTP = HttpClient.newHttpClient();
    final BackendServer server;
    final String token;
    final String version;

    Api(BackendServer server, String token) {
        this(server, token, null);
    }

    Api(BackendServer server, String token, String version) {
        this.server = server;
        this.token = token;
        this.version = version;
    }

    /** Signs a phone in by SMS code and returns a client carrying its token. */
    Api login(String phone) {
        get("user/send-code", "phone", phone);
        JsonObject user = post("user/code-login", "phone", phone, "captcha", server.smsCode(phone)).getAsJsonObject("content");
        return new Api(server, user.get("token").getAsString());
    }

    JsonObject get(String path, String... kv) {
        return send(HttpRequest.newBuilder(uri(path, kv)).GET());
    }

    /** Multipart fields, as RequestBuilder's common params and Retrofit's data part. */
    JsonObject post(String path, String... kv) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : map(kv).entrySet()) {
            b.append("--B\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n")
                    .append(e.getValue()).append("\r\n");
        }
        b.append("--B--\r\n");
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "multipart/form-data; boundary=B")
                .POST(HttpRequest.BodyPublishers.ofString(b.toString(), StandardCharsets.UTF_8)));
    }

    /** RequestBuilder's addParam: one multipart part "data" holding a JSON object. */
    JsonObject postData(String path, String... kv) {
        return post(path, "data", Store.G.toJson(map(kv)));
    }

    /** Retrofit's @FormUrlEncoded fields. */
    JsonObject form(String path, String... kv) {
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(query(kv))));
    }

    static int code(JsonObject env) {
        return env.get("code").getAsInt();
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String query(String... kv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            b.append(b.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        return b.toString();
    }

    private URI uri(String path, String... kv) {
        return URI.create(server.baseUrl() + path + (path.contains("?") ? "&" : "?") + "source=Android"
                + (kv.length == 0 ? "" : "&" + query(kv)));
    }

    private JsonObject send(HttpRequest.Builder b) {
        if (token != null) b.header("x-token", token);
        if (version != null) b.header("Version", version);
        try {
            return JsonParser.parseString(HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
