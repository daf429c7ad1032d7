// Backend stand-in for the app's API: starts the in-memory server on 127.0.0.1 and routes each request to its handler.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server the app's two HTTP stacks talk to. Paths are served from the host root, so both the
 * relative RequestBuilder paths ("v2/...") and the Retrofit paths ("/v2/...") reach the same
 * handler. Every answer is the envelope both parsers accept:
 * {"code":200,"msg":"...","content":X,"data":X,"error":false}.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: its code and message go into the envelope, with optional content. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object content;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object content) {
            super(msg);
            this.code = code;
            this.content = content;
        }
    }

    /** A handler's answer with its own message. */
    static final class Msg {
        final String msg;
        final Object content;

        Msg(String msg, Object content) {
            this.msg = msg;
            this.content = content;
        }
    }

    final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store();
        new Accounts(store).register(this);
        new Market(store).register(this);
        new Money(store).register(this);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    /** Port from the first argument, else the system property stub.port, else 8765. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        BackendServer server = start(port);
        System.out.println("[backend] stand-in listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to a phone (the gateway is this server's log), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Marks an order paid, as a payment callback would; only tests call this. */
    public boolean markPaid(String orderNo) {
        synchronized (store) {
            return store.pay(orderNo);
        }
    }

    /** Changes one server setting (the keys of "config" in reference.json). */
    public void configure(String key, Object value) {
        synchronized (store) {
            store.cfg.add(key, Store.G.toJsonTree(value));
        }
    }

    /** The parameters of the last request to a path, as the server read them, or null. */
    public Map<String, String> lastRequest(String path) {
        synchronized (store) {
            return lastParams.get(trim(path));
        }
    }

    void route(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(trim(p), h);
        }
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = trim(ex.getRequestURI().getPath());
        int status = 200;
        JsonObject env = new JsonObject();
        try {
            Req r = new Req(ex, path);
            if (path.startsWith("files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(6));
                }
                sendRaw(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Handler h = path.startsWith("upload/file/") ? routes.get("upload/file") : routes.get(path);
            if (h == null) {
                throw new Fail(404, "no such path: " + path);
            }
            Object out;
            synchronized (store) {
                lastParams.put(path, r.p);
                r.user = store.byToken(r.header("x-token"));
                String version = r.header("Version");
                if (version != null && Store.olderThan(version, store.cs("min_version"))) {
                    throw new Fail(10404, "当前版本过低，请升级到最新版本");
                }
                out = h.handle(r);
            }
            String msg = "ok";
            if (out instanceof Msg) {
                msg = ((Msg) out).msg;
                out = ((Msg) out).content;
            }
            fill(env, 200, msg, out);
        } catch (Fail f) {
            status = f.code == 404 ? 404 : 200;
            fill(env, f.code, f.getMessage(), f.content);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            fill(env, 500, "server error: " + e, null);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + env.get("code"));
        sendRaw(ex, status, Store.G.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void fill(JsonObject env, int code, String msg, Object content) {
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.addProperty("message", msg);
        env.addProperty("error", code != 200);
        JsonElement c = content == null ? null : Store.G.toJsonTree(content);
        env.add("content", c);
        env.add("data", c);
    }

    private static void sendRaw(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * One request: query, form and multipart text fields, and the keys of a JSON part or field
     * named "data" (RequestBuilder's addParam), merged in that order into one parameter map.
     */
    static final class Req {
        final String path;
        final String method;
        final String host;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Headers headers;
        byte[] body = new byte[0];
        Store.User user;

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            this.method = ex.getRequestMethod();
            this.headers = ex.getRequestHeaders();
            this.host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
            form(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(headers.getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) multipart(m.group(1));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) merge(json.getAsJsonObject());
            }
            String data = p.get("data");
            if (data != null && data.trim().startsWith("{")) {
                try {
                    merge(JsonParser.parseString(data).getAsJsonObject());
                } catch (RuntimeException ignored) {
                    // not JSON: stays a plain field
                }
            }
        }

        private void merge(JsonObject o) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                p.put(k, v);
            }
        }

        private void multipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int i = indexOf(body, delim, 0);
            while (i >= 0) {
                int start = i + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, gap, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (head.contains("filename=")) files.put(name.group(1), content);
                    else p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                i = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** A parameter, null when absent or blank. */
        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isBlank()) return v.trim();
            }
            return null;
        }

        String or(String key, String def) {
            String v = s(key);
            return v == null ? def : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A parameter that must be there. */
        String need(String key) {
            String v = s(key);
            if (v == null) throw new Fail(400, "缺少参数 " + key);
            return v;
        }

        /** A comma list, or the key[0], key[1]... fields RequestHelper makes of list params. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            String v = s(key);
            if (v != null) {
                for (String x : v.replaceAll("[\\[\\]\"]", "").split(",")) {
                    if (!x.isBlank()) out.add(x.trim());
                }
            }
            for (int i = 0; p.containsKey(key + "[" + i + "]"); i++) out.add(p.get(key + "[" + i + "]"));
            return out;
        }

        /** The signed-in user; code 0 (the app's "log in again") when the token is missing or unknown. */
        Store.User me() {
            if (user == null) throw new Fail(0, "登录已失效，请重新登录");
            return user;
        }
    }
}
