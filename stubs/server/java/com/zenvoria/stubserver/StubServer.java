// Stand-in for the app's servers: ma gateway, act API, event code, web pages, analytics, upgrade check and APK download.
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
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One process for every server path of the app. A request runs the method named after it:
 * ma gateway {@code ma<code>}, act API {@code act_<act>_<op>} or {@code act_<act>}, other paths
 * {@code p<path with non-word chars as _>}; no such method gives the error envelope. *.html, paths ending in /
 * and the member page /url01 are web pages.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject data;
    private final List<Map<String, String>> uploads = new ArrayList<>(), feedback = new ArrayList<>();
    private static final long WIN = 15 * 60000L;
    private static final ZoneId Z = ZoneId.of("Asia/Shanghai");
    private static final String UNREG = "该号码未注册", GONE = "订单已失效";
    private final Map<String, U> users = new LinkedHashMap<>();
    private final Map<String, String> auths = new HashMap<>(), owners = new HashMap<>(), pageCodes = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final List<O> orders = new ArrayList<>();
    private final Random rnd = new Random();
    private long skew;

    private StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("stub.data", "stubs/server/data.json"))), UTF_8)).getAsJsonObject();
        for (JsonObject o : all("users")) {
            U u = GSON.fromJson(o, U.class);
            users.put(u.uid, u);
        }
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

    /** The last SMS code sent to a mobile (this server stands in for the SMS gateway), or null. */
    public synchronized String smsCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Marks an unpaid order (order_id or order_no) paid and issues its two ticket codes. */
    public synchronized void markPaid(String id) {
        expire();
        O o = find(id);
        if (o == null || o.status != 0) throw new IllegalStateException("no unpaid order " + id);
        // Status 1 (paid) is set only here. No Alipay or WeChat payment notice changes order state
        // in this server, so an order counts as paid only after this call, which also creates two
        // random six-digit codes.
        o.status = 1;
        o.codes = digits() + "," + digits();
    }

    /** Puts the release that the upgrade check offers (data.json "version"; null: none) and returns the one before. */
    public synchronized JsonObject release(JsonObject version) {
        JsonObject before = data.getAsJsonObject("version");
        data.remove("version");
        if (version != null) data.add("version", version);
        return before;
    }

    /** Every feedback received, in order: keys feedback, contact_info, userId. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedback);
    }

    /** Moves this server's clock on (order windows, SMS code expiry). */
    public synchronized void advanceClock(long ms) {
        skew += ms;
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
            if (p.endsWith(".html") || p.endsWith("/") || p.equals("/url01")) {
                page(x, r);
                return;
            }
            expire();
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

    /** Upgrade check: status 0 with data{code 1006, url, msg} while this server holds a release (data.json "version"). */
    Object ma1071(Req r) {
        JsonObject v = data.getAsJsonObject("version");
        if (v == null) return env(1, "已是最新版本", map());
        String msg = "发现新版本 " + s(v, "name") + "，是否立即更新？";
        return env(0, msg, map("code", 1006, "url", r.abs("/apk/" + s(v, "apk")), "msg", msg));
    }

    // ---- account (act=login and ma 1059/1093/1054/1087); auth = session issued here

    Object act_login_get_captcha(Req r) {
        String m = r.get("usermobile"), e = send(m, "1".equals(r.get("type")));
        return e == null ? actOk(map("usermobile", m)) : actErr(e);
    }

    Object act_login_login(Req r) {
        U u = byMobile(r.get("username"));
        if (u == null) return actErr("该用户未注册");
        return u.pwd.equals(r.get("password")) ? actOk(login(u)) : actErr("密码错误");
    }

    Object act_login_mobile_index(Req r) {
        U u = byMobile(r.get("usermobile"));
        String e = u == null ? UNREG : check(u.mobile, r.get("sms_captcha"));
        return e == null ? actOk(login(u)) : actErr(e);
    }

    Object act_login_register(Req r) {
        String m = r.get("usermobile"), pw = r.get("password"), e = byMobile(m) != null ? "该号码已注册" : check(m, r.get("sms_captcha"));
        if (e == null && (pw == null || pw.isEmpty() || !pw.equals(r.get("passwordok")))) e = "两次输入的密码不一致";
        if (e != null) return actErr(e);
        U u = new U();
        u.uid = String.valueOf(10001 + users.size());
        u.mobile = m;
        u.pwd = pw;
        users.put(u.uid, u);
        return actOk(login(u));
    }

    Object act_login_loginout(Req r) {
        U u = byMobile(r.get("usermobile"));
        if (u == null) u = byMobile(r.get("username"));
        if (u == null) return actErr("用户未登录");
        auths.values().removeIf(u.uid::equals);
        return actOk(map("uid", u.uid));
    }

    Object ma1059(Req r) {
        U u = byMobile(r.get("mobile"));
        String e = u == null ? UNREG : check(u.mobile, r.get("code"));
        return e == null ? ok(info(u)) : err(e);
    }

    Object ma1093(Req r) {
        U u = users.get(r.get("uid"));
        return u == null ? err("用户不存在") : ok(info(u));
    }

    Object ma1054(Req r) {
        String e = send(r.get("mobile"), false);
        return e == null ? env(1, "验证码已发送", map("mobile", r.get("mobile"))) : err(e);
    }

    Object ma1087(Req r) {
        U u = byMobile(r.get("mobile"));
        String pw = r.get("password"), e = u == null ? UNREG : check(u.mobile, r.get("captcha"));
        if (e == null && (pw == null || pw.isEmpty() || !pw.equals(r.get("password2")))) e = "两次输入的密码不一致";
        if (e != null) return err(e);
        u.pwd = pw;
        return ok(map("mobile", u.mobile));
    }

    /** Error text, or null once a code is made for the mobile (registering: must be new). */
    private String send(String m, boolean reg) {
        if (m == null || !m.matches("1\\d{10}")) return "请输入正确的手机号";
        if (reg == (byMobile(m) != null)) return reg ? "该号码已注册" : UNREG;
        String c = digits();
        codes.put(m, new String[]{c, String.valueOf(now() + 5 * 60000)});
        // No SMS is sent. The code goes to standard output and stays in codes for smsCode, and it
        // expires five minutes after now(), which advanceClock can move.
        System.out.println("SMS code for " + m + ": " + c);
        return null;
    }

    private String check(String m, String c) {
        String[] k = codes.get(m);
        if (k == null || !k[0].equals(c)) return "验证码错误";
        return now() > Long.parseLong(k[1]) ? "验证码已过期" : null;
    }

    private U byMobile(String m) {
        for (U u : users.values()) if (u.mobile.equals(m)) return u;
        return null;
    }

    private U user(Req r) {
        return users.get(auths.get(String.valueOf(r.get("auth"))));
    }

    private String session(U u) {
        String a = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(now());
        auths.put(a, u.uid);
        return a;
    }

    private Map<String, Object> login(U u) {
        return map("key", session(u), "username", u.mobile, "uid", Integer.parseInt(u.uid));
    }

    private Map<String, Object> info(U u) {
        String a = session(u);
        return map("loginCode", a, "auth", a, "uid", u.uid, "name", u.mobile, "mobile", u.mobile, "email", "");
    }

    // ---- home, events, event page code

    Object act_home(Req r) {
        String ci = r.get("ci");
        List<Object> cats = new ArrayList<>(), b1 = new ArrayList<>(), b2 = new ArrayList<>(), hot = new ArrayList<>(), soon = new ArrayList<>();
        for (JsonObject c : all("categories")) cats.add(map("title", s(c, "title"), "litpic", r.abs(s(c, "litpic")), "url", r.abs(s(c, "url"))));
        for (JsonObject b : all("banners")) b1.add(map("title", s(b, "title"), "litpic", r.abs(s(b, "logo")), "url", r.abs(s(b, "url"))));
        for (JsonObject e : all("events")) b2.add(map("title", s(e, "title"), "litpic", r.abs(s(e, "litpic")), "url", r.abs(s(e, "url"))));
        for (JsonObject f : all("films")) {
            double min = 0;
            for (JsonObject st : shows(null, s(f, "aid")))
                if (s(find("cinemas", "cinemaid", s(st, "cinemaid")), "city_id").equals(ci) && (min == 0 || num(st, "sale_price") < min)) min = num(st, "sale_price");
            Map<String, Object> m = map("title", s(f, "title"), "litpic", r.abs(s(f, "litpic")), "price", min > 0 ? money(min) + "起" : "",
                    "url", "ixingmei://?type=inner_app&pcode=movie_detail&aid=" + s(f, "aid"));
            if (f.get("state").getAsInt() == 2) soon.add(m);
            else if (min > 0) hot.add(m);
        }
        JsonObject city = find("cities", "id", ci);
        return actOk(map("category_list", cats, "baner_list_1", b1, "baner_list_2", b2,
                "recommend_info_1", map("title", (city == null ? "" : s(city, "name")) + "热映", "list", hot), "recommend_info_2", map("title", "即将上映", "list", soon)));
    }

    Object act_activitylist(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject e : all("events")) {
            JsonObject o = e.deepCopy();
            o.addProperty("litpic", r.abs(s(e, "litpic")));
            o.addProperty("url", r.abs(s(e, "url")));
            l.add(o);
        }
        return actOk(r.get("p") == null ? map("list", l) : page(l, r));
    }

    /** Code for an app-only event page: the app opens url?op=app_page&id=..&secret=.. with it. */
    Object p_api_app_request_code_php(Req r) {
        String id = String.valueOf(pageCodes.size() + 1), c = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        pageCodes.put(id, c);
        return ok(map("code", c, "id", Integer.parseInt(id)));
    }

    // ---- films and cinemas

    Object ma40001(Req r) {
        int type = r.num("type") == 2 ? 2 : 1;
        List<Object> l = new ArrayList<>();
        for (JsonObject f : all("films")) if (f.get("state").getAsInt() == type) l.add(film(f, r));
        return ok(page(l, r));
    }

    Object ma8016(Req r) {
        return ma40001(r);
    }

    Object ma8025(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject b : all("banners")) {
            JsonObject o = b.deepCopy();
            o.addProperty("logo", r.abs(s(b, "logo")));
            o.addProperty("url", r.abs(s(b, "url")));
            l.add(o);
        }
        return ok(l);
    }

    /** Film detail: poster = img_url + litpic. */
    Object ma40002(Req r) {
        JsonObject f = find("films", "aid", r.get("aid"));
        if (f == null) return err("影片不存在");
        JsonObject o = film(f, r);
        o.addProperty("img_url", r.base);
        o.addProperty("litpic", s(f, "litpic"));
        o.addProperty("prevue_pic", r.abs(s(f, "litpic")));
        o.addProperty("show_date_h5", s(f, "show_date"));
        return ok(o);
    }

    /** Older film detail: litpic a path, show_date in unix seconds ("" when the film has none), scores. */
    Object ma8013(Req r) {
        JsonObject f = find("films", "aid", r.get("aid"));
        if (f == null) return err("影片不存在");
        JsonObject o = film(f, r);
        o.addProperty("litpic", s(f, "litpic"));
        o.addProperty("scores", s(f, "myscores"));
        String d = s(f, "show_date");
        o.addProperty("show_date", d.isEmpty() ? "" : String.valueOf(LocalDate.parse(d).atStartOfDay(Z).toEpochSecond()));
        return ok(o);
    }

    /** Cinemas of city_id, nearest first when lng/lat are sent. */
    Object ma15001(Req r) {
        return ok(page(cinemas(r, null, 0), r));
    }

    Object ma15015(Req r) {
        JsonObject f = find("films", "aid", r.get("aid"));
        if (f == null) return err("影片不存在");
        List<Object> l = new ArrayList<>();
        for (int day : byDay(shows(null, s(f, "aid"))).keySet()) {
            List<Object> c = cinemas(r, s(f, "aid"), day);
            if (!c.isEmpty()) l.add(map("date", date(day), "list", c));
        }
        return ok(map("filmInfo", map("aid", s(f, "aid"), "title", s(f, "title"), "filmids", s(f, "aid"), "runtime", s(f, "runtime"),
                "myscores", s(f, "myscores")), "cinemaList", l, "has_next", 0));
    }

    Object ma15002(Req r) {
        JsonObject c = find("cinemas", "aid", r.get("aid"));
        if (c == null) return err("影院不存在");
        JsonObject o = c.deepCopy();
        o.addProperty("litpic", r.abs(s(c, "litpic")));
        o.addProperty("body", s(c, "body"));
        o.addProperty("traffic", s(c, "traffic"));
        return ok(o);
    }

    /** A cinema's films, each with its showtimes per date (yyyy-MM-dd). */
    @SuppressWarnings("unchecked")
    Object ma15016(Req r) {
        JsonObject c = find("cinemas", "cinemaid", r.get("cinemaid"));
        if (c == null) return err("影院不存在");
        Map<String, Map<String, Object>> fs = new LinkedHashMap<>();
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject st : shows(s(c, "cinemaid"), null)) {
            JsonObject f = find("films", "aid", s(st, "aid"));
            Map<String, Object> m = fs.computeIfAbsent(s(f, "aid"), k -> map("aid", k, "title", s(f, "title"), "myscores", s(f, "myscores"),
                    "litpic", r.abs(s(f, "litpic")), "runtime", s(f, "runtime"), "is_click", 0, "showings", new LinkedHashMap<String, List<Object>>()));
            ((Map<String, List<Object>>) m.get("showings")).computeIfAbsent(date(st.get("day").getAsInt()), k -> new ArrayList<>()).add(showing(st, f));
            tags.add(s(st, "dimensional"));
        }
        if (fs.isEmpty()) return err("该影院暂无排期");
        Map<String, Object> fi = fs.getOrDefault(r.get("aid"), fs.values().iterator().next());
        JsonObject ci = c.deepCopy();
        ci.add("tags", GSON.toJsonTree(tags));
        return ok(map("cinemaInfo", ci, "filmInfo", map("aid", fi.get("aid"), "title", fi.get("title"), "myscores", fi.get("myscores"), "runtime", fi.get("runtime")),
                "film_showing", new ArrayList<>(fs.values()), "tips", "请于开场前15分钟到影院取票"));
    }

    /** Older showtimes of a film at a cinema: data[] per date, show_date in unix seconds. */
    Object ma15003(Req r) {
        JsonObject c = find("cinemas", "cinemaid", r.get("cinemaid")), f = find("films", "aid", r.get("aid"));
        List<Object> l = new ArrayList<>();
        if (c != null && f != null) for (Map.Entry<Integer, List<JsonObject>> e : byDay(shows(s(c, "cinemaid"), s(f, "aid"))).entrySet()) {
            List<Object> sh = new ArrayList<>();
            for (JsonObject st : e.getValue())
                sh.add(map("is_digital", 1, "is_imax", s(st, "dimensional").contains("IMAX") ? 1 : 0, "status", 1, "vip_sale_price", s(st, "sale_price"),
                        "cinemaid", s(c, "cinemaid"), "duration", (long) num(f, "runtime"), "film_id", s(f, "aid"), "hall_id", s(st, "hall_id"),
                        "hall_name", s(hall(st), "hall_name"), "language", s(st, "language"), "lowest_price", s(st, "sale_price"),
                        "standard_price", s(st, "standard_price"), "sale_price", s(st, "sale_price"), "time_str", s(st, "time"),
                        "dimensional", s(st, "dimensional"), "show_date", start(st).toEpochSecond(), "date", date(e.getKey()),
                        "seq_no", s(st, "seq_no"), "date_str", date(e.getKey())));
            l.add(map("date", date(e.getKey()), "remark", "", "aid", s(f, "aid"), "cinemaid", s(c, "cinemaid"), "litpic", r.abs(s(f, "litpic")),
                    "title", s(f, "title"), "week", "周" + "一二三四五六日".charAt(start(e.getValue().get(0)).getDayOfWeek().getValue() - 1), "showing", sh));
        }
        return l.isEmpty() ? err("该影院暂无此片排期") : ok(l);
    }

    /** Seat map: status 0 free, 1 sold, 2 locked by an unpaid order. */
    Object ma15017(Req r) {
        return seatMap(r, false);
    }

    /**
     * Older seat map: gaps as display_type C, free seats status A, others N; max_col one past the
     * last seat's column, as the older SeatLayout draws columns 1 to max_col - 1.
     */
    Object ma15004(Req r) {
        return seatMap(r, true);
    }

    private Object seatMap(Req r, boolean old) {
        JsonObject st = find("showtimes", "seq_no", r.get("seq_no"));
        if (st == null) return err("场次不存在");
        Map<String, Integer> t = taken(s(st, "seq_no"), null);
        List<Object> l = new ArrayList<>();
        int mc = 0;
        for (String[] x : seats(st, old)) {
            int v = t.getOrDefault(x[0], 0);
            mc = Math.max(mc, Integer.parseInt(x[2]));
            l.add(map("id", x[0], "row", x[1], "col", x[2], "row_name", x[3], "col_name", x[4], "sec_id", "0", "display_type", x[4].isEmpty() ? "C" : "S",
                    "status", old ? (x[4].isEmpty() ? "" : v == 0 ? "A" : "N") : v));
        }
        JsonObject f = find("films", "aid", s(st, "aid"));
        ZonedDateTime d = start(st);
        return ok(map("show_tmp", map("film_title", s(f, "title"), "cinema_title", s(find("cinemas", "cinemaid", s(st, "cinemaid")), "title"),
                "show_date", d.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "language", s(st, "language"), "dimensional", s(st, "dimensional"),
                "hall_name", s(hall(st), "hall_name"), "sale_price", s(st, "sale_price"), "sale_fee", s(st, "sale_fee")),
                "detail", map("max_row", hall(st).getAsJsonArray("rows").size(), "max_col", old ? mc + 1 : mc), "seatplan", l, "msg", "ok", "status", 1));
    }

    // ---- orders: lock, confirm-order changes, coupons, pay

    /** Lock seat_ids of seq_no for 15 minutes: a new unpaid order. */
    Object ma15005(Req r) {
        U u = user(r);
        if (u == null) return unsign();
        JsonObject st = find("showtimes", "seq_no", r.get("seq_no"));
        if (st == null) return err("场次不存在");
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(String.valueOf(r.get("seat_ids")).split(",")));
        Map<String, Integer> t = taken(s(st, "seq_no"), null);
        List<String[]> pick = new ArrayList<>();
        for (String[] x : seats(st, false))
            if (ids.contains(x[0])) {
                if (t.containsKey(x[0])) return err(x[3] + "排" + x[4] + "座已被占用，请重新选座");
                pick.add(x);
            }
        if (pick.size() != ids.size() || pick.size() > 4) return err("请选择1至4个有效座位");
        O o = new O();
        o.id = 100001 + orders.size();
        o.no = "ZV" + o.id;
        o.uid = u.uid;
        o.mobile = r.get("mobile") == null || r.get("mobile").isEmpty() ? u.mobile : r.get("mobile");
        o.st = st;
        o.seats = pick;
        o.add = now();
        o.show = start(st).toInstant().toEpochMilli();
        orders.add(o);
        return ok(row(o, r));
    }

    /** Order list (op=list, start, num; newest first) or one order (op=detail, order_no/order_id). */
    Object ma1084(Req r) {
        U u = user(r);
        if (u == null) return unsign();
        if (!"list".equals(r.get("op"))) {
            Object x = own(r);
            return x instanceof O ? ok(row((O) x, r)) : x;
        }
        List<Object> l = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).uid.equals(u.uid)) l.add(row(orders.get(i), r));
        int a = Math.min(l.size(), Math.max(0, r.num("start")));
        return ok(l.subList(a, Math.min(l.size(), a + (r.num("num") > 0 ? r.num("num") : 10))));
    }

    /** Re-lock an unpaid or released order within 15 minutes of its lock. */
    Object ma1088(Req r) {
        Object x = own(r);
        if (!(x instanceof O)) return x;
        O o = (O) x;
        if (o.status != 0 && o.status != 2 || now() > o.add + WIN) return err("订单已经失效，请重新下订单");
        Map<String, Integer> t = taken(s(o.st, "seq_no"), o);
        for (String[] s : o.seats) if (t.containsKey(s[0])) return err("座位已被占用，请重新下订单");
        o.status = 0;
        return ok(row(o, r));
    }

    /** Unlock (1089) or cancel (18010): the seats are free again, data.status 1. */
    Object ma1089(Req r) {
        Object x = own(r);
        if (!(x instanceof O)) return x;
        O o = (O) x;
        if (o.status != 0) return err(GONE);
        o.status = 2;
        o.coupon = null;
        o.promo = false;
        o.snackN = 0;
        return ok(map("status", 1, "msg", "订单已取消", "order_no", o.no));
    }

    Object ma18010(Req r) {
        return ma1089(r);
    }

    Object ma18005(Req r) {
        O o = live(r);
        String m = r.get("mobile");
        if (o == null) return err(GONE);
        if (m == null || !m.matches("1\\d{10}")) return err("请输入正确的手机号");
        o.mobile = m;
        return ok(map("code", 1, "msg", "修改成功", "mobile", m));
    }

    Object ma18006(Req r) {
        Object x = own(r);
        if (!(x instanceof O)) return x;
        O o = (O) x;
        JsonObject sn = find("snacks", "id", r.get("commodityId"));
        if (o.status != 0) return err(GONE);
        if (sn == null || r.num("number") < 1) return err("卖品不存在");
        o.snack = sn;
        o.snackN = r.num("number");
        return ok(map("code", 1, "msg", "ok", "commodityId", s(sn, "id"), "number", o.snackN, "orderInfo", row(o, r)));
    }

    Object ma18007(Req r) {
        Object x = own(r);
        if (!(x instanceof O)) return x;
        O o = (O) x;
        if (o.status != 0) return err(GONE);
        o.snackN = 0;
        return ok(map("code", 1, "msg", "ok", "total_amount", total(o), "pay_amount", due(o), "commodity_id", 0, "commodity_coupon", "0", "commodity_price", 0));
    }

    /** Promotion on (18008) / off (18009): pay_amount = tickets after discount, snacks not included. */
    Object ma18008(Req r) {
        return promo(r, true);
    }

    Object ma18009(Req r) {
        return promo(r, false);
    }

    private Object promo(Req r, boolean on) {
        O o = live(r);
        if (o == null) return err(GONE);
        if (on && promo(o.st) == null) return err("该场次没有优惠活动");
        if (on && o.coupon != null) return err("优惠券与活动不能同时使用");
        o.promo = on;
        return ok(map("code", 1, "msg", "ok", "discount_amount", disc(o), "pay_amount", money(due(o))));
    }

    /** Apply coupon sn to order_no (the user's, or an unbound one, which binds to the order's user). */
    Object ma18002(Req r) {
        O o = live(r);
        JsonObject c = find("coupons", "serial_number", r.get("sn"));
        String own = c == null ? null : owners.get(s(c, "serial_number")), e = o == null ? GONE
                : c == null || own != null && !own.equals(o.uid) ? "优惠券不存在" : expired(c) ? "优惠券已过期"
                : holder(c, o) != null ? "优惠券已被使用" : o.promo ? "优惠券与活动不能同时使用" : null;
        if (e != null) return err(e);
        owners.put(s(c, "serial_number"), o.uid);
        o.coupon = c;
        return ok(map("code", 1, "result", 1, "msg", "使用成功", "info_id", String.valueOf(o.id), "serial_info", coupon(c), "balance_info", balance(o),
                "order_info", row(o, r), "order_msg", map("price_myprice", money(due(o)), "all_total_count", o.seats.size()), "info_list", used(o)));
    }

    /** Release the coupon applied under info_id (= order_id). */
    Object ma18003(Req r) {
        for (O o : orders)
            if (o.status == 0 && o.coupon != null && String.valueOf(o.id).equals(r.get("info_id"))) {
                o.coupon = null;
                return ok(map("code", 1, "result", 1, "msg", "已取消使用", "balance_info", balance(o), "order_info", row(o, r), "info_list", new ArrayList<>()));
            }
        return err("优惠券未使用");
    }

    Object ma1091(Req r) {
        U u = user(r);
        if (u == null) return unsign();
        List<Object> l = new ArrayList<>();
        for (JsonObject c : all("coupons")) if (u.uid.equals(owners.get(s(c, "serial_number")))) l.add(coupon(c));
        return ok(l);
    }

    /** Bind a coupon by its serial number or password: data{msg, couponBean}. */
    Object ma1092(Req r) {
        U u = user(r);
        if (u == null) return unsign();
        String sn = String.valueOf(r.get("serial_num"));
        for (JsonObject c : all("coupons"))
            if (sn.equals(s(c, "serial_number")) || sn.equals(s(c, "password"))) {
                String own = owners.get(s(c, "serial_number"));
                if (own != null) return err(own.equals(u.uid) ? "您已绑定该优惠券" : "该优惠券已被绑定");
                if (expired(c)) return err("优惠券已过期");
                owners.put(s(c, "serial_number"), u.uid);
                return ok(map("msg", "绑定成功", "couponBean", coupon(c)));
            }
        return err("优惠码错误");
    }

    Object ma11001(Req r) {
        O o = live(r);
        return o == null ? err(GONE) : ok(map("url", r.base + "/pay.html?order_no=" + o.no + "&total_fee=" + money(pay(o))));
    }

    /** Alipay order string: content = Base64 of the order info, sign over it. */
    Object ma11002(Req r) throws Exception {
        Object x = own(r);
        if (!(x instanceof O) || ((O) x).status != 0) return x instanceof O ? err(GONE) : x;
        O o = (O) x;
        // The order string has the key="value" form of Alipay's mobile.securitypay.pay service,
        // with a fixed partner value and the order's film title and amount.
        String c = "partner=\"2088000000000000\"&out_trade_no=\"" + o.no + "\"&subject=\"" + s(find("films", "aid", s(o.st, "aid")), "title")
                + "\"&total_fee=\"" + money(pay(o)) + "\"&notify_url=\"" + r.base + "/pay/notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"15m\"";
        // sign is a Base64 SHA-256 digest of the order string. Alipay's mobile.securitypay service
        // checks an RSA signature made with the merchant's private key, so this value only fills
        // the field.
        return ok(map("content", Base64.getEncoder().encodeToString(c.getBytes(UTF_8)), "sign", sha(c), "afterContent", "", "code", 1, "message", "ok"));
    }

    Object ma19001(Req r) throws Exception {
        Object x = own(r);
        if (!(x instanceof O) || ((O) x).status != 0) return x instanceof O ? err(GONE) : x;
        // prepayid is built from the order number and this server's clock rather than obtained
        // from WeChat Pay's unified-order call, and appid and partnerid are fixed values.
        Map<String, Object> m = map("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + ((O) x).no + now(),
                "packageValue", "Sign=WXPay", "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", String.valueOf(now() / 1000));
        // WeChat Pay's app sign is an MD5 or HMAC-SHA256 hex digest over the sorted key=value
        // pairs plus the merchant key. Here it is Base64 SHA-256 of the map's toString, so it only
        // fills the field.
        m.put("sign", sha(m.toString()));
        return ok(m);
    }

    Object ma1085(Req r) {
        if (r.get("feedback") == null || r.get("feedback").trim().isEmpty()) return err("请填写反馈内容");
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[]{"feedback", "contact_info", "userId"}) f.put(k, r.get(k));
        feedback.add(f);
        return ok(map("msg", "感谢您的反馈"));
    }

    /** Member summary (Mine) of the user whose session loginCode is and whose uid userId is, 501 without one. */
    Object p_api_app_mine_php(Req r) {
        U u = users.get(auths.get(String.valueOf(r.get("loginCode"))));
        if (u == null || !u.uid.equals(r.get("userId"))) return unsign();
        int n = 0;
        for (String v : owners.values()) if (v.equals(u.uid)) n++;
        return ok(map("face", r.abs(u.face), "rank", u.rank, "scores", u.scores, "money", u.money, "coupon_count", String.valueOf(n)));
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
        if (v == null || !name.equals(s(v, "apk"))) {
            send(x, 404, "application/json; charset=utf-8", json(err("文件不存在")));
            return;
        }
        byte[] seed = (s(v, "name") + "\n").getBytes(UTF_8), b = new byte[v.get("size").getAsInt()];
        // The body is the release name and a newline repeated up to the size given in data.json.
        // It is not an APK archive, so only its length and content type match a real download.
        for (int i = 0; i < b.length; i++) b[i] = seed[i % seed.length];
        send(x, 200, "application/vnd.android.package-archive", b);
    }

    /** A minimal page titled after the path or its event (app_page: whether id and secret, the code in URL-safe Base64, are a code this server gave). */
    private void page(HttpExchange x, Req r) throws IOException {
        String t = r.path + (r.get("order_no") != null ? " " + r.get("order_no") + " ¥" + r.get("total_fee") : ""), c = pageCodes.get(r.get("id"));
        boolean ok = c != null && Base64.getUrlEncoder().withoutPadding().encodeToString(c.getBytes(UTF_8)).equals(r.get("secret"));
        for (JsonObject e : all("events"))
            if (s(e, "url").equals(r.path)) t = s(e, "title") + ("app_page".equals(r.get("op")) ? ok ? " 已验证" : " 链接无效" : "");
        t = t.replace("<", "&lt;");
        // Every web page, pay.html included, is only a title and a heading with no form or script,
        // so opening the pay URL from ma11001 changes no order.
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1></body></html>").getBytes(UTF_8));
    }

    /** Any image path: a solid PNG whose colour comes from the name. */
    private void img(HttpExchange x, String name) throws IOException {
        BufferedImage im = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        // Each image path gives a 160 by 90 PNG filled with one colour, taken from the low 24 bits
        // of the name's hashCode, so a given name always gets the same colour.
        for (int i = 0; i < 160 * 90; i++) im.setRGB(i % 160, i / 160, name.hashCode() & 0xffffff);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        send(x, 200, "image/png", o.toByteArray());
    }

    // ---- order state

    /** A user; seeded ones (data.json "users") may hold other member values than a new user's. */
    static class U {
        String uid, mobile, pwd, rank = "普通会员", scores = "0", money = "0.00", face = "";
    }

    static class O {
        int id, status, snackN;
        String no, uid, mobile, codes = "";
        JsonObject st, snack, coupon;
        List<String[]> seats;
        long add, show;
        boolean promo;
    }

    private long now() {
        // Order windows, SMS code expiry, coupon expiry and showtime dates all read this clock, so
        // advanceClock moves them together while the system clock stays as it is.
        return System.currentTimeMillis() + skew;
    }

    private void expire() {
        for (O o : orders) if (o.status == 0 && now() > o.add + WIN) o.status = 10;
    }

    private O find(String v) {
        for (O o : orders) if (o.no.equals(v) || String.valueOf(o.id).equals(v)) return o;
        return null;
    }

    private O order(Req r) {
        O o = find(r.get("order_no"));
        return o != null ? o : find(r.get("order_id"));
    }

    private O live(Req r) {
        O o = order(r);
        return o != null && o.status == 0 ? o : null;
    }

    private Object own(Req r) {
        U u = user(r);
        O o = order(r);
        return u == null ? unsign() : o == null || !o.uid.equals(u.uid) ? err("订单不存在") : o;
    }

    /** Seat id -> 1 sold / 2 locked, over the live orders of a showtime. */
    private Map<String, Integer> taken(String seq, O except) {
        Map<String, Integer> m = new HashMap<>();
        for (O o : orders)
            if (o != except && (o.status == 0 || o.status == 1) && s(o.st, "seq_no").equals(seq))
                for (String[] x : o.seats) m.put(x[0], o.status == 1 ? 1 : 2);
        return m;
    }

    /** Seats of a showtime's hall as {id, row, col, row_name, col_name}; gaps (col_name "") if asked. */
    private List<String[]> seats(JsonObject st, boolean gaps) {
        List<String[]> l = new ArrayList<>();
        JsonArray rows = hall(st).getAsJsonArray("rows");
        for (int i = 0; i < rows.size(); i++) {
            String w = rows.get(i).getAsString();
            for (int j = 0, k = 0; j < w.length(); j++)
                if (gaps || w.charAt(j) == 'S')
                    l.add(new String[]{(i + 1) + "-" + (j + 1), "" + (i + 1), "" + (j + 1), "" + (i + 1), w.charAt(j) == 'S' ? "" + ++k : ""});
        }
        return l;
    }

    private double total(O o) {
        return o.seats.size() * (num(o.st, "sale_price") + num(o.st, "sale_fee"));
    }

    /** Discount of the promotion (its ticket price) or coupon: 1 cash, 2 one ticket, 5 rate in tenths, 8 one ticket at quota_price. */
    private double disc(O o) {
        JsonObject p = promo(o.st), c = o.coupon;
        double t = total(o), one = t / o.seats.size();
        if (o.promo && p != null) return Math.max(0, o.seats.size() * (num(o.st, "sale_price") - num(p, "price")));
        if (c == null) return 0;
        double f = num(c, "face_value");
        switch (s(c, "type_id")) {
            case "1": return Math.min(f, t);
            case "2": return one;
            case "5": return Math.round(t * (10 - f)) / 10.0;
            case "8": return Math.max(0, one - num(c, "quota_price"));
            default: return 0;
        }
    }

    private double due(O o) {
        return total(o) - disc(o);
    }

    private double pay(O o) {
        return due(o) + (o.snack == null ? 0 : o.snackN * num(o.snack, "price"));
    }

    private Map<String, Object> balance(O o) {
        return map("pay_amount", money(due(o)), "cms_total", money(total(o)), "balance_pay", "0", "is_much", 0, "to_pay", money(pay(o)));
    }

    private List<Object> used(O o) {
        List<Object> l = new ArrayList<>();
        if (o.coupon != null) l.add(map("info_id", String.valueOf(o.id), "serial_number", s(o.coupon, "serial_number"), "type_id", s(o.coupon, "type_id"),
                "used_value", money(disc(o)), "unit", "元", "used_amount", money(disc(o)), "sale_value", "0", "order_no", o.no, "user_id", o.uid,
                "is_used", "1", "add_time", time(o.add), "remain_value", 0, "batch_id", 0));
        return l;
    }

    /** One payload for every order reader (ConfirmOrderBean, LockSeat, PayOrderInfo, MyOrderItem). */
    private Map<String, Object> row(O o, Req r) {
        JsonObject f = find("films", "aid", s(o.st, "aid")), c = find("cinemas", "cinemaid", s(o.st, "cinemaid")), p = promo(o.st);
        String d = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochMilli(o.show).atZone(Z)), seq = s(o.st, "seq_no");
        List<Object> tl = new ArrayList<>(), cl = new ArrayList<>();
        for (String[] x : o.seats)
            tl.add(map("ticket_id", o.id * 10 + tl.size(), "seat_id", x[0], "seq_no", seq, "status", o.status, "order_id", o.id,
                    "sale_price", s(o.st, "sale_price"), "sale_fee", s(o.st, "sale_fee"), "print_time", "", "seat_name", x[3] + "排" + x[4] + "座",
                    "row_name", x[3], "col_name", x[4], "film_name", s(f, "title"), "cinema_name", s(c, "title"), "hall_name", s(hall(o.st), "hall_name"),
                    "show_seq_no", seq, "show_date", d, "show_time", s(o.st, "time"), "add_time", time(o.add)));
        for (JsonObject sn : all("snacks"))
            cl.add(map("id", s(sn, "id"), "name", s(sn, "name"), "price", s(sn, "price"), "pic", r.abs(s(sn, "pic")), "shelves", "1",
                    "number", sn == o.snack ? o.snackN : 0, "pay_count", sn == o.snack ? o.snackN : 0));
        int n = 0;
        for (JsonObject k : all("coupons")) if (o.uid.equals(owners.get(s(k, "serial_number"))) && !expired(k) && holder(k, null) == null) n++;
        return map("order_id", o.id, "orderId", String.valueOf(o.id), "order_no", o.no, "order_type", "1", "user_id", o.uid, "mobile", o.mobile,
                "status", o.status, "payment_status", o.status == 1 ? "1" : "0", "add_time", time(o.add), "lock_time", time(o.add),
                "TicketCount", o.seats.size(), "total_amount", money(total(o)), "pay_amount", money(pay(o)), "payment_price", pay(o),
                "validation_code", o.codes, "seq_no", seq, "ShowSeqNo", seq, "CinemaId", s(c, "cinemaid"), "HallId", s(o.st, "hall_id"),
                "FilmId", s(f, "aid"), "ShowDate", d, "ShowTime", s(o.st, "time"), "film_name", s(f, "title"), "cinema_name", s(c, "title"),
                "litpic", r.abs(s(f, "litpic")), "language", s(o.st, "language"), "dimensional", s(o.st, "dimensional"),
                "commodity_id", o.snackN > 0 ? s(o.snack, "id") : "0", "commodity_price", money(pay(o) - due(o)), "commodity_coupon", "",
                "new_activity_id", o.promo ? s(p, "activity_id") : "", "in_activity", p == null ? 0 : 1, "activity", p,
                "usable_coupon_count", n, "info_list", used(o), "ticket_list", tl, "commodityList", cl);
    }

    /** CouponBean of a seed coupon: times in unix seconds, owner, expire flag, info_id while on an unpaid order. */
    private Map<String, Object> coupon(JsonObject c) {
        O h = holder(c, null);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : c.keySet()) m.put(k, s(c, k));
        m.putAll(map("serial_id", s(c, "serial_number"), "user_id", String.valueOf(owners.get(s(c, "serial_number"))), "is_bounding", 1,
                "remain_value", s(c, "face_value"), "total_value", s(c, "face_value"), "start_time", String.valueOf(sec(s(c, "start_time"))),
                "end_time", String.valueOf(sec(s(c, "end_time"))), "expire", expired(c) ? 1 : 0, "info_id", h != null && h.status == 0 ? String.valueOf(h.id) : ""));
        return m;
    }

    private boolean expired(JsonObject c) {
        return sec(s(c, "end_time")) + 86400 < now() / 1000;
    }

    private O holder(JsonObject c, O o) {
        for (O x : orders) if (x != o && x.coupon == c && (x.status == 0 || x.status == 1)) return x;
        return null;
    }

    // ---- seed lookups

    private List<JsonObject> all(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String k, String key, String v) {
        for (JsonObject o : all(k)) if (s(o, key).equals(v)) return o;
        return null;
    }

    private JsonObject hall(JsonObject st) {
        return find("halls", "hall_id", s(st, "hall_id"));
    }

    private JsonObject promo(JsonObject st) {
        JsonObject p = data.getAsJsonObject("promotion");
        return p != null && Arrays.asList(s(p, "film_ids").split(",")).contains(s(st, "aid")) ? p : null;
    }

    private JsonObject film(JsonObject f, Req r) {
        JsonObject o = f.deepCopy();
        JsonArray c = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("covers")) c.add(r.abs(e.getAsString()));
        o.add("covers", c);
        o.addProperty("litpic", r.abs(s(f, "litpic")));
        o.addProperty("prevue", r.abs(s(f, "prevue")));
        return o;
    }

    /** Showtimes of a cinema and/or film (null = any), by day then time. */
    private List<JsonObject> shows(String cinemaid, String aid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : all("showtimes"))
            if ((cinemaid == null || cinemaid.equals(s(st, "cinemaid"))) && (aid == null || aid.equals(s(st, "aid")))) l.add(st);
        l.sort(Comparator.comparing(st -> st.get("day").getAsInt() + s(st, "time")));
        return l;
    }

    private static Map<Integer, List<JsonObject>> byDay(List<JsonObject> l) {
        Map<Integer, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject st : l) m.computeIfAbsent(st.get("day").getAsInt(), k -> new ArrayList<>()).add(st);
        return m;
    }

    private Map<String, Object> showing(JsonObject st, JsonObject f) {
        JsonObject p = promo(st);
        return map("cinemaid", s(st, "cinemaid"), "film_id", s(f, "aid"), "show_date", date(st.get("day").getAsInt()), "duration", s(f, "runtime"),
                "s_time", s(st, "time"), "e_time", start(st).plusMinutes((long) num(f, "runtime")).format(DateTimeFormatter.ofPattern("HH:mm")),
                "standard_price", s(st, "standard_price"), "sale_price", s(st, "sale_price"), "seq_no", s(st, "seq_no"),
                "activity", p == null ? null : map("status", "1", "activity_name", s(p, "activity_name"), "price", s(p, "price"), "add_time", ""),
                "hall_info", map("hall_name", s(hall(st), "hall_name")), "source", "", "status", "1", "language", s(st, "language"), "dimensional", s(st, "dimensional"));
    }

    /** Cinemas of city_id (all, or those showing film aid on day) as CinemaListBean, nearest first. */
    private List<Object> cinemas(Req r, String aid, int day) {
        List<Object[]> l = new ArrayList<>();
        double lng = dnum(r.get("lng")), lat = dnum(r.get("lat"));
        for (JsonObject c : all("cinemas")) {
            if (!s(c, "city_id").equals(r.get("city_id"))) continue;
            List<Object> sh = new ArrayList<>();
            double min = 0;
            for (JsonObject st : shows(s(c, "cinemaid"), aid)) {
                if (min == 0 || num(st, "sale_price") < min) min = num(st, "sale_price");
                if (st.get("day").getAsInt() == day) sh.add(map("time_str", s(st, "time"), "seq_no", s(st, "seq_no")));
            }
            if (aid != null && sh.isEmpty()) continue;
            double d = Math.abs(lng) < 1e-6 && Math.abs(lat) < 1e-6 ? -1 : 6371 * Math.acos(Math.min(1, Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(num(c, "baidu_y")))
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(c, "baidu_y"))) * Math.cos(Math.toRadians(num(c, "baidu_x") - lng))));
            JsonObject o = c.deepCopy();
            o.addProperty("litpic", r.abs(s(c, "litpic")));
            if (min > 0) o.addProperty("minprice", money(min));
            o.addProperty("distance", d < 0 ? "" : String.format("%.1fkm", d));
            o.add("showing", GSON.toJsonTree(sh));
            l.add(new Object[]{d, o});
        }
        l.sort(Comparator.comparingDouble(a -> (double) a[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] a : l) out.add(a[1]);
        return out;
    }

    private ZonedDateTime start(JsonObject st) {
        return Instant.ofEpochMilli(now()).atZone(Z).toLocalDate().plusDays(st.get("day").getAsInt()).atTime(LocalTime.parse(s(st, "time"))).atZone(Z);
    }

    private String date(int day) {
        return Instant.ofEpochMilli(now()).atZone(Z).toLocalDate().plusDays(day).toString();
    }

    private static String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(ms).atZone(Z));
    }

    private static long sec(String day) {
        return LocalDate.parse(day).atStartOfDay(Z).toEpochSecond();
    }

    /** list page p (limit per page, default 10) with has_next and page{curPage, totalPages}. */
    private static Map<String, Object> page(List<?> l, Req r) {
        int lim = r.num("limit") > 0 ? r.num("limit") : 10, p = Math.max(1, r.num("p")), tp = Math.max(1, (l.size() + lim - 1) / lim);
        return map("list", l.subList(Math.min(l.size(), (p - 1) * lim), Math.min(l.size(), p * lim)), "has_next", p < tp ? 1 : 0,
                "page", map("curPage", p, "totalPages", tp));
    }

    private String digits() {
        return String.format("%06d", rnd.nextInt(1000000));
    }

    private static String sha(String s) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8)));
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static double num(JsonObject o, String k) {
        return dnum(s(o, k));
    }

    static double dnum(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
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

    static Map<String, Object> actOk(Object res) {
        return map("code", 200, "message", "ok", "result", res);
    }

    static Map<String, Object> unsign() {
        return env(501, "请先登录", map("msg", "请先登录"));
    }

    static Map<String, Object> actErr(String msg) {
        return map("status", 0, "info", msg, "code", 400, "message", msg);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A request: query and form fields (first wins), then the act API's req.args and req; absolute URLs from Host. */
    static class Req {
        final String path, base;
        final Map<String, String> p = new HashMap<>();
        JsonObject q, args;

        Req(HttpExchange x, int port) throws IOException {
            path = x.getRequestURI().getRawPath();
            String h = x.getRequestHeaders().getFirst("Host");
            base = "http://" + (h == null ? "127.0.0.1:" + port : h);
            parse(x.getRequestURI().getRawQuery());
            parse(new String(x.getRequestBody().readAllBytes(), UTF_8));
            try {
                q = JsonParser.parseString(p.get("req")).getAsJsonObject();
                args = q.getAsJsonObject("args");
            } catch (RuntimeException e) {
                q = args = null;
            }
        }

        private void parse(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.putIfAbsent(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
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
            for (JsonObject o : new JsonObject[]{args, q})
                if (v == null && o != null && o.has(k) && o.get(k).isJsonPrimitive()) v = o.get(k).getAsString();
            return v;
        }

        int num(String k) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A path gets this server's address; {host} in a link's encoded argument gets it encoded. */
        String abs(String u) {
            return u.startsWith("/") ? base + u : u.replace("{host}", URLEncoder.encode(base, UTF_8));
        }
    }
}
