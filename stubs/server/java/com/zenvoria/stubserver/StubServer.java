// Stand-in for the app's servers: ma gateway, act API, analytics, upgrade check and APK download.
package com.zenvoria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One process for every server path of the app. A request runs the method named after it:
 * ma gateway {@code ma<code>}, act API {@code act_<act>_<op>} or {@code act_<act>}, other paths
 * {@code p<path with non-word chars as _>}; no such method gives the error envelope.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject data;
    private final List<Map<String, String>> uploads = new ArrayList<>();

    private StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("stub.data", "stubs/server/data.json"))), UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Every analytics upload received, in order: keys dc and log. */
    public synchronized List<Map<String, String>> analyticsUploads() {
        return new ArrayList<>(uploads);
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8080));
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port() + "/");
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        try {
            Req r = new Req(x, port());
            String p = r.path, ma = r.get("ma"), act = r.get("act"), op = r.get("op");
            System.out.println(x.getRequestMethod() + " " + p + (ma != null ? " ma=" + ma : "")
                    + (act != null ? " act=" + act : "") + (op != null ? " op=" + op : ""));
            if (p.startsWith("/apk/")) {
                apk(x, p.substring(5));
                return;
            }
            if (p.startsWith("/img/")) {
                img(x, p.substring(5));
                return;
            }
            Object out;
            if (p.equals("/Api/Page/index")) {
                out = call(r, "ma" + ma);
                if (out == null) out = err("未知接口 ma=" + ma);
            } else if (p.equals("/index.php") || p.equals("/api/index.php")) {
                out = call(r, "act_" + act + "_" + op, "act_" + act);
                if (out == null) out = actErr("未知接口 act=" + act + (op != null ? " op=" + op : ""));
            } else {
                out = call(r, "p" + p.replaceAll("\\W", "_"));
                if (out == null) {
                    send(x, 404, "application/json; charset=utf-8", json(err("未知路径 " + p)));
                    return;
                }
            }
            send(x, 200, "application/json; charset=utf-8", json(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "application/json; charset=utf-8", json(err(String.valueOf(e))));
        }
    }

    private Object call(Req r, String... names) throws Exception {
        for (String n : names) {
            Method m;
            try {
                m = StubServer.class.getDeclaredMethod(n, Req.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                return m.invoke(this, r);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
        }
        return null;
    }

    // ---- ma gateway: {status, info, data}

    /** Start-up ad: StartAppDataBean, or [] when none is configured. */
    Object ma20002(Req r) {
        JsonObject a = data.getAsJsonObject("start_ad");
        if (a == null) return ok(new JsonArray());
        return ok(map("image_url", r.abs(s(a, "image")), "link", r.abs(s(a, "link")), "title", s(a, "title")));
    }

    /** City list: data[] of {city_id, city_name, en_city_name, is_hot}. */
    Object ma8009(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            l.add(map("city_id", s(c, "id"), "city_name", s(c, "name"), "en_city_name", s(c, "pinyin"),
                    "is_hot", c.get("hot").getAsInt()));
        }
        return ok(l);
    }

    /** Upgrade check: status 0 with data{code 1006, url, msg} when version_code is older. */
    Object ma1071(Req r) {
        JsonObject v = data.getAsJsonObject("version");
        int latest = v.get("code").getAsInt();
        Map<String, Object> d = map("version_code", latest, "version_name", s(v, "name"));
        if (r.num("version_code") >= latest) return env(1, "已是最新版本", d);
        String msg = "发现新版本 " + s(v, "name") + "，是否立即更新？";
        d.putAll(map("code", 1006, "url", r.abs("/apk/" + s(v, "apk")), "msg", msg));
        return env(0, msg, d);
    }

    // ---- analytics SDK

    Object p_xmdata_config(Req r) {
        return map("code", 202, "entity", data.get("analytics"));
    }

    synchronized Object p_xmdata_log(Req r) {
        String log = r.get("log");
        if (log == null || log.isEmpty()) return map("code", 100);
        Map<String, String> u = new LinkedHashMap<>();
        u.put("dc", r.get("dc"));
        u.put("log", log);
        uploads.add(u);
        return map("code", 201);
    }

    // ---- files

    private void apk(HttpExchange x, String name) throws IOException {
        JsonObject v = data.getAsJsonObject("version");
        if (!name.equals(s(v, "apk"))) {
            send(x, 404, "application/json; charset=utf-8", json(err("文件不存在")));
            return;
        }
        byte[] seed = (s(v, "name") + "\n").getBytes(UTF_8), b = new byte[v.get("size").getAsInt()];
        for (int i = 0; i < b.length; i++) b[i] = seed[i % seed.length];
        send(x, 200, "application/vnd.android.package-archive", b);
    }

    /** Any image path: a solid PNG whose colour comes from the name. */
    private void img(HttpExchange x, String name) throws IOException {
        BufferedImage im = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 160 * 90; i++) im.setRGB(i % 160, i / 160, name.hashCode() & 0xffffff);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        send(x, 200, "image/png", o.toByteArray());
    }

    // ---- helpers

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(UTF_8);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> env(int status, String info, Object d) {
        return map("status", status, "info", info, "data", d);
    }

    static Map<String, Object> ok(Object d) {
        return env(1, "ok", d);
    }

    static Map<String, Object> err(String msg) {
        return env(0, msg, map("msg", msg));
    }

    static Map<String, Object> actErr(String msg) {
        return map("status", 0, "info", msg, "code", 400, "message", msg);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A request: query and form fields, plus the act API's req.args; absolute URLs from Host. */
    static class Req {
        final String path, base;
        final Map<String, String> p = new HashMap<>();
        JsonObject args;

        Req(HttpExchange x, int port) throws IOException {
            path = x.getRequestURI().getRawPath();
            String h = x.getRequestHeaders().getFirst("Host");
            base = "http://" + (h == null ? "127.0.0.1:" + port : h);
            parse(x.getRequestURI().getRawQuery());
            parse(new String(x.getRequestBody().readAllBytes(), UTF_8));
            try {
                args = JsonParser.parseString(p.get("req")).getAsJsonObject().getAsJsonObject("args");
            } catch (RuntimeException e) {
                args = null;
            }
        }

        private void parse(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String get(String k) {
            String v = p.get(k);
            if (v == null && args != null && args.has(k) && args.get(k).isJsonPrimitive()) v = args.get(k).getAsString();
            return v;
        }

        int num(String k) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String abs(String u) {
            return u.startsWith("/") ? base + u : u;
        }
    }
}
