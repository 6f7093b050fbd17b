/*
 * Stand-in for the FanYong backend (the app's real server cannot be had): NOT the real server.
 * A small working replacement that serves, on 127.0.0.1, what the app calls (see /work/shared/SERVER.md):
 * the JSON API (form POSTs answered {"data": "<inner envelope as a JSON string>"}), the update check
 * client/getUpdateInfo, the web pages site/<page>, the Taobao relation page, buy pages, and plain
 * pictures (light blue) and videos under img/ and video/. Each instance has its own users; goods come
 * from catalogue.json.
 *
 * Start: java -cp <classes>:<gson.jar> backend.BackendServer [port]   (default 8080)
 * In tests: BackendServer s = BackendServer.start(0); ... s.baseUrl() ... s.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** New users get this much gold ("新用户奖励"), so gold exchange and gold purchase can be tried at once. */
    public static final int NEW_USER_GOLD = 3000;

    private static final Pattern PERCENT = Pattern.compile("%[0-9a-fA-F]{2}");
    private static final Pattern ITEM_ID = Pattern.compile("\\d{6,}");
    private static final AtomicInteger THREADS = new AtomicInteger();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Catalogue cat;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final Map<String, Api> apis = new HashMap<>();

    // state of this instance (guarded by lock)
    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long nextUserId = 100001;

    private volatile String currentVersion = "2.1.1";
    private volatile int currentVersionCode = 11;
    private volatile String updateIntroduce = "1.修复已知问题\\n2.优化使用体验";
    private volatile int updateEnforce;

    // ================================================================ life cycle

    private BackendServer(int port, Catalogue cat) throws IOException {
        this.cat = cat;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in-" + THREADS.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        register();
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the catalogue from catalogue.json. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, Catalogue.load());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for -Dfanyong.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The version client/getUpdateInfo announces (default the app's own 2.1.1 / 11, i.e. no update). */
    public void setCurrentVersion(String versionName, int versionCode) {
        this.currentVersion = versionName;
        this.currentVersionCode = versionCode;
    }

    /** Text and forced flag of the announced update. */
    public void setUpdateDetails(String introduce, boolean enforce) {
        this.updateIntroduce = introduce;
        this.updateEnforce = enforce ? 1 : 0;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("FanYong backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ================================================================ HTTP plumbing

    private interface Api {
        Object call(Req r) throws Fail;
    }

    /** An error answer: code 0 (or 2 = please log in) with a message, data null. */
    private static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A paged list answer. */
    private static final class Page {
        final JsonArray data;
        final String minId;

        Page(JsonArray data, String minId) {
            this.data = data;
            this.minId = minId;
        }
    }

    private final class Req {
        final Map<String, String> p;
        final String headerToken;
        final String base;

        Req(Map<String, String> p, String headerToken, String base) {
            this.p = p;
            this.headerToken = headerToken;
            this.base = base;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** A keyword that may arrive URL-encoded once more. */
        String keyword(String k) {
            return decodeOnceMore(get(k));
        }

        String token() {
            return !headerToken.isEmpty() ? headerToken : get("x-auth-token");
        }

        /** The logged-in user, or code 2 "please log in". */
        Account user() throws Fail {
            String t = token();
            Account a = t.isEmpty() ? null : users.get(tokens.get(t));
            if (a == null) {
                throw new Fail(2, t.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            }
            return a;
        }

        int cursor() {
            for (String k : new String[]{"pageNum", "min_id", "page"}) {
                String v = get(k);
                if (!v.isEmpty()) {
                    try {
                        return Math.max(1, Integer.parseInt(v));
                    } catch (NumberFormatException e) {
                        return 1;
                    }
                }
            }
            return 1;
        }

        int size() {
            for (String k : new String[]{"back", "pageSize"}) {
                try {
                    int n = Integer.parseInt(get(k));
                    if (n > 0) {
                        return Math.min(n, 100);
                    }
                } catch (NumberFormatException ignored) {
                    // default below
                }
            }
            return 20;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String base = baseUrl();

            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PICTURE_PNG);
            } else if (path.startsWith("video/")) {
                send(ex, 200, "video/mp4", TINY_MP4);
            } else if (path.startsWith("download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "FanYong stand-in download".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("site/")) {
                sendHtml(ex, sitePage(path.substring(5)));
            } else if (path.equals("relation")) {
                sendHtml(ex, relationPage(base, p.get("userId")));
            } else if (path.equals("relation/callback")) {
                sendHtml(ex, page("淘宝授权", "授权完成 (code=" + esc(p.get("code")) + ")"));
            } else if (path.startsWith("buy/")) {
                JsonObject g = cat.byId.get(p.get("itemId"));
                sendHtml(ex, page("购买 " + esc(path.substring(4)), g == null
                        ? "活动 " + esc(p.get("activityId")) : esc(Catalogue.s(g, "itemtitle")) + " (itemId " + esc(p.get("itemId")) + ")"));
            } else if (path.equals("client/getUpdateInfo")) {
                sendJson(ex, updateInfo(base, p));
            } else {
                sendJson(ex, api(path, new Req(p, header(ex, "x-auth-token"), base)));
            }
        } catch (RuntimeException e) {
            JsonObject inner = envelope(0, "服务器错误: " + e, JsonNull.INSTANCE, "0");
            sendJson(ex, outer(inner));
        } finally {
            ex.close();
        }
    }

    private String api(String path, Req r) {
        Api a = apis.get(path);
        JsonObject inner;
        if (a == null) {
            inner = envelope(0, "接口不存在: " + path, JsonNull.INSTANCE, "0");
        } else {
            try {
                Object result;
                synchronized (lock) {
                    result = a.call(r);
                }
                if (result instanceof Page) {
                    inner = envelope(1, "success", ((Page) result).data, ((Page) result).minId);
                } else {
                    inner = envelope(1, "success", toJson(result), "0");
                }
            } catch (Fail f) {
                inner = envelope(f.code, f.getMessage(), JsonNull.INSTANCE, "0");
            }
        }
        return outer(inner);
    }

    private JsonElement toJson(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        return gson.toJsonTree(o);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data, String minId) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.addProperty("min_id", minId);
        return o;
    }

    /** {"data": "<inner JSON text>"}: the inner envelope travels as a JSON string (util.DataDecoder passes it through). */
    private String outer(JsonObject inner) {
        JsonObject o = new JsonObject();
        o.addProperty("data", gson.toJson(inner));
        return gson.toJson(o);
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String decodeOnceMore(String s) {
        return s != null && PERCENT.matcher(s).find() ? decode(s) : (s == null ? "" : s);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body
                + "</p><p>FanYong backend stand-in</p></body></html>";
    }

    private static String sitePage(String name) {
        String title;
        if (name.startsWith("QA")) {
            title = "常见问题";
        } else if (name.startsWith("UseGuide")) {
            title = "使用指南";
        } else if (name.startsWith("CashGiftIntro")) {
            title = "金币规则";
        } else {
            title = "益赚";
        }
        return page(title + " " + esc(name), esc(name));
    }

    /** The Taobao channel-relation page: it navigates (by script, and a link) to relation/callback?code=... */
    private String relationPage(String base, String userId) {
        String code = "TB" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String target = base + "relation/callback?code=" + code + "&state=" + esc(userId == null ? "" : userId);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>淘宝授权</title></head><body>"
                + "<h1>淘宝渠道授权</h1><p><a id=\"auth\" href=\"" + target + "\">同意授权</a></p>"
                + "<script>setTimeout(function(){window.location.href='" + target + "';},300);</script>"
                + "</body></html>";
    }

    /** client/getUpdateInfo: the stand-in's current version; the app compares it with its own. */
    private String updateInfo(String base, Map<String, String> p) {
        String askedName = p.getOrDefault("versionName", "");
        String askedCode = p.getOrDefault("versionCode", "");
        boolean newer = !(currentVersion.equals(askedName) && String.valueOf(currentVersionCode).equals(askedCode));
        JsonObject info = new JsonObject();
        info.addProperty("version", currentVersion);
        info.addProperty("versionCode", currentVersionCode);
        info.addProperty("introduce", updateIntroduce);
        info.addProperty("downUrl", base + "download/fanyong-" + currentVersion + ".apk");
        info.addProperty("enforce", updateEnforce);
        info.addProperty("update", newer ? "Yes" : "No");
        JsonObject inner = new JsonObject();
        inner.addProperty("code", 1);
        inner.addProperty("msg", "");
        for (Map.Entry<String, JsonElement> e : info.entrySet()) {
            inner.add(e.getKey(), e.getValue());
        }
        inner.addProperty("data", gson.toJson(info));
        JsonObject o = new JsonObject();
        o.addProperty("data", gson.toJson(inner));
        return gson.toJson(o);
    }

    // ================================================================ paging helpers

    private Page page(List<JsonElement> all, Req r) {
        int size = r.size();
        int cursor = r.cursor();
        int from = (cursor - 1) * size;
        JsonArray arr = new JsonArray();
        for (int k = from; k < Math.min(all.size(), from + size); k++) {
            arr.add(all.get(k));
        }
        String next = from + size < all.size() ? String.valueOf(cursor + 1) : "0";
        return new Page(arr, next);
    }

    private Page goodsPage(List<JsonObject> goods, Req r) {
        List<JsonElement> beans = new ArrayList<>();
        for (JsonObject g : goods) {
            beans.add(cat.goodsBean(g, r.base));
        }
        return page(beans, r);
    }

    private static Page all(JsonArray a) {
        return new Page(a, "0");
    }

    private JsonObject item(Req r) throws Fail {
        String id = r.get("itemId");
        JsonObject g = cat.byId.get(id);
        if (g == null) {
            throw new Fail(0, id.isEmpty() ? "缺少商品ID" : "商品不存在或已下架");
        }
        return g;
    }

    // ================================================================ the paths

    private void register() {
        // ---- goods lists
        apis.put("", r -> all(new JsonArray()));
        apis.put("product/getGoods", r -> {
            String kw = r.keyword("keyword");
            List<JsonObject> list = cat.find(1, r.num("cid", 0), kw);
            if (kw.isEmpty()) {
                cat.sortList(list, r.get("sort"));
            } else {
                cat.sortSearch(list, r.get("sort"));
            }
            return goodsPage(list, r);
        });
        apis.put("product/getColumn", r -> {
            List<JsonObject> list = cat.column(r.num("type", 0), r.num("cid", 0), r.num("time", 0));
            if (!r.get("sort").isEmpty()) {
                cat.sortList(list, r.get("sort"));
            }
            return goodsPage(list, r);
        });
        apis.put("search/searchKey", r -> {
            List<JsonObject> list = cat.find(1, 0, r.keyword("keyword"));
            filter(list, r);
            cat.sortSearch(list, r.get("sort"));
            return goodsPage(list, r);
        });
        apis.put("search/getBannerGoods", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : cat.byActivity(r.get("activityId"))) {
                a.add(cat.goodsBean(g, r.base));
            }
            return all(a);
        });
        apis.put("vop/getGoods", r -> platformGoods(2, r));
        apis.put("pdd/searchHotGoods", r -> platformGoods(4, r));
        apis.put("dy/getDyGoods", r -> {
            List<JsonElement> beans = new ArrayList<>();
            for (JsonObject g : cat.douyin(r.num("cid", 0))) {
                beans.add(cat.douyinBean(g, r.base));
            }
            return page(beans, r);
        });
        apis.put("product/getGuessLike", r -> {
            JsonObject self = cat.byId.get(r.get("itemId"));
            List<JsonObject> same = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject g : cat.find(1, 0, "")) {
                if (g == self) {
                    continue;
                }
                (self != null && Catalogue.i(g, "cid") == Catalogue.i(self, "cid") ? same : rest).add(g);
            }
            cat.sortList(rest, "");
            same.addAll(rest);
            return goodsPage(same, r);
        });
        apis.put("product/storeRecommend", r -> {
            JsonObject self = item(r);
            List<JsonObject> list = new ArrayList<>();
            String shop = Catalogue.s(self, "shopid");
            for (JsonObject g : cat.goods) {
                if (g != self && !shop.isEmpty() && shop.equals(Catalogue.s(g, "shopid"))) {
                    list.add(g);
                }
            }
            return goodsPage(list, r);
        });
        apis.put("search/collectionGoods", r -> {
            JsonArray a = new JsonArray();
            for (String id : new LinkedHashSet<>(java.util.Arrays.asList(r.get("ids").split(",")))) {
                JsonObject g = cat.byId.get(id.trim());
                if (g != null) {
                    a.add(cat.collectionBean(g, r.base));
                }
            }
            return all(a);
        });
        apis.put("search/clipboardGoods", r -> {
            Set<JsonObject> found = new LinkedHashSet<>();
            String text = "1".equals(r.get("type")) ? r.get("id") : r.get("content");
            Matcher m = ITEM_ID.matcher(text);
            while (m.find()) {
                JsonObject g = cat.byId.get(m.group());
                if (g != null) {
                    found.add(g);
                }
            }
            if (found.isEmpty() && "2".equals(r.get("type")) && !text.isEmpty()) {
                for (JsonObject g : cat.goods) {
                    if (text.contains(Catalogue.s(g, "itemtitle"))) {
                        found.add(g);
                    }
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject g : found) {
                a.add(cat.collectionBean(g, r.base));
            }
            return all(a);
        });
        apis.put("search/hotSearch", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement w : cat.root.getAsJsonArray("hotWords")) {
                JsonObject o = new JsonObject();
                o.addProperty("keyword", w.getAsString());
                a.add(o);
            }
            return all(a);
        });
        apis.put("search/searchLikeWords", r -> {
            String kw = r.keyword("keyWords");
            Set<String> words = new LinkedHashSet<>();
            if (!kw.isEmpty()) {
                for (JsonElement w : cat.root.getAsJsonArray("hotWords")) {
                    if (w.getAsString().contains(kw)) {
                        words.add(w.getAsString());
                    }
                }
                for (JsonObject g : cat.goods) {
                    for (String f : new String[]{"itemshorttitle", "itemtitle"}) {
                        if (Catalogue.s(g, f).contains(kw) && words.size() < 10) {
                            words.add(Catalogue.s(g, f));
                        }
                    }
                }
            }
            JsonArray a = new JsonArray();
            for (String w : words) {
                if (a.size() < 10) {
                    a.add(w);
                }
            }
            return all(a);
        });
        apis.put("product/getTabKeys", r -> {
            String tab = r.get("tab");
            JsonObject tabs = cat.root.getAsJsonObject("tabs");
            return tab.isEmpty() || "from_choose_type".equals(tab) || tab.contains("categor")
                    ? tabs.getAsJsonObject("category") : tabs.getAsJsonObject("time");
        });

        // ---- detail, buy links, share text
        apis.put("product/goodDetail", r -> cat.goodsBean(item(r), r.base));
        apis.put("vop/getGoodsDetail", r -> cat.goodsBean(item(r), r.base));
        apis.put("product/getShowPageUrl", r -> buyUrl(item(r), r.base, ""));
        apis.put("vop/getBuyClickLink", r -> buyUrl(item(r), r.base, ""));
        apis.put("pdd/getBuyLink", r -> buyUrl(item(r), r.base, ""));
        apis.put("product/buyTiJinGoods", r -> {
            Account a = r.user();
            JsonObject g = item(r);
            int need = Catalogue.i(g, "goldCount");
            if (need <= 0) {
                throw new Fail(0, "该商品不支持金币抵扣");
            }
            if (a.gold < need) {
                throw new Fail(0, "金币不足");
            }
            a.gold -= need;
            a.ledger.add(new Account.GoldRecord(System.currentTimeMillis(), 6, need, "金币抵扣购物"));
            return buyUrl(g, r.base, "&gold=" + need);
        });
        apis.put("product/getShareKouLing", r -> {
            JsonObject g = item(r);
            String title = r.keyword("goodName");
            if (title.isEmpty()) {
                title = Catalogue.s(g, "itemtitle");
            }
            return "￥FY" + Catalogue.s(g, "itemid") + "￥ " + title;
        });

        // ---- home config and activities
        apis.put("home/getActiveConfig", r -> homeConfig(r.base));
        apis.put("home/getActivityUrl", r -> {
            JsonObject act = activity(r.get("activityId"));
            if (act == null || Catalogue.i(act, "platform") != 1) {
                throw new Fail(0, "活动不存在");
            }
            return r.base + "buy/activity?activityId=" + Catalogue.s(act, "activityId");
        });
        apis.put("home/getActivityBuyUrl", r -> {
            JsonObject act = activity(r.get("activityId"));
            if (act == null || Catalogue.i(act, "platform") == 1) {
                throw new Fail(0, "活动不存在");
            }
            String id = Catalogue.s(act, "activityId");
            JsonObject o = new JsonObject();
            o.addProperty("clickUrl", r.base + "buy/activity?activityId=" + id);
            o.addProperty("clickUrlPdd", "pinduoduo://com.xunmeng.pinduoduo/activity.html?activityId=" + id);
            o.addProperty("clickUrlWeApp", "weixin://dl/business/?appid=pinduoduo&path=activity%3FactivityId%3D" + id);
            o.addProperty("itemId", "");
            return o;
        });

        // ---- gifts
        apis.put("gift/getGiftConfig", r -> {
            JsonObject src = cat.root.getAsJsonObject("gift");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"giftCategories", "giftTypes", "banners"}) {
                JsonArray a = new JsonArray();
                for (JsonElement e : src.getAsJsonArray(k)) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("img_url", Catalogue.abs(r.base, Catalogue.s(m, "img_url")));
                    a.add(m);
                }
                o.add(k, a);
            }
            o.add("hostWords", src.getAsJsonArray("hostWords").deepCopy());
            return o;
        });
        apis.put("gift/giftGood", r -> {
            List<JsonObject> list = cat.gifts(r.keyword("q"));
            cat.sortSearch(list, r.get("sort"));
            List<JsonElement> beans = new ArrayList<>();
            for (JsonObject g : list) {
                beans.add(cat.giftBean(g, r.base));
            }
            return page(beans, r);
        });
        apis.put("gift/specialColumn", r -> {
            List<JsonElement> cols = new ArrayList<>();
            for (JsonElement e : cat.root.getAsJsonArray("giftColumns")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("sucai_pic", Catalogue.abs(r.base, Catalogue.s(m, "sucai_pic")));
                cols.add(m);
            }
            return page(cols, r);
        });

        // ---- users
        apis.put("user/userRegister", this::registerUser);
        apis.put("user/userLogin", this::login);
        apis.put("user/getUserInfo", r -> userInfo(r.user(), r.base));
        apis.put("user/userSign", r -> {
            Account a = r.user();
            if (today().equals(a.signDay)) {
                throw new Fail(0, "今日已签到");
            }
            int bonus = taskBonus(1);
            a.signDay = today();
            a.signTime = System.currentTimeMillis();
            a.gold += bonus;
            a.ledger.add(new Account.GoldRecord(a.signTime, 1, bonus, "每日签到"));
            return userInfo(a, r.base);
        });
        apis.put("user/relationInfo", r -> r.user().relation ? 1 : 0);
        apis.put("user/userRelationMark", r -> markRelation(r.user(), r.get("topCode")));
        apis.put("user/bindInviteCode", r -> {
            Account a = r.user();
            String code = r.get("inviteCode");
            Account inviter = users.get(code);
            if (code.isEmpty()) {
                throw new Fail(0, "请输入邀请码");
            }
            if (inviter == null) {
                throw new Fail(0, "邀请码不存在");
            }
            if (inviter == a) {
                throw new Fail(0, "不能填写自己的邀请码");
            }
            if (!a.higher.isEmpty()) {
                throw new Fail(0, "已绑定过邀请人");
            }
            a.higher = inviter.userId;
            inviter.lowerCount++;
            inviter.invited = 1;
            int bonus = taskBonus(2);
            inviter.gold += bonus;
            inviter.ledger.add(new Account.GoldRecord(System.currentTimeMillis(), 2, bonus, "邀请好友"));
            return userInfo(a, r.base);
        });

        // ---- gold and cash
        apis.put("task/taskList", r -> all(cat.root.getAsJsonArray("tasks").deepCopy()));
        apis.put("task/getRecordUserGold", r -> {
            Account a = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (int k = a.ledger.size() - 1; k >= 0; k--) {
                Account.GoldRecord g = a.ledger.get(k);
                JsonObject o = new JsonObject();
                o.addProperty("time", String.valueOf(g.time));
                o.addProperty("type", g.type);
                o.addProperty("count", g.count);
                o.addProperty("name", g.name);
                rows.add(o);
            }
            return page(rows, r);
        });
        apis.put("task/goldWithdrawal", r -> {
            Account a = r.user();
            int n = r.num("goldCount", -1);
            if (n <= 0) {
                throw new Fail(0, "金币数量有误");
            }
            if (a.gold < n) {
                throw new Fail(0, "金币不足");
            }
            long now = System.currentTimeMillis();
            a.gold -= n;
            a.ledger.add(new Account.GoldRecord(now, 5, n, "金币提现"));
            long fen = n / 10;                       // 1000 gold = ¥1
            a.balanceFen += fen;
            a.cash.add(new Account.CashRecord(now, 2, 3, fen, "金币兑换", ""));
            return userInfo(a, r.base);
        });
        apis.put("withdrawal/apply", r -> {
            Account a = r.user();
            long fen;
            try {
                fen = Math.round(Double.parseDouble(r.get("amount")) * 100);
            } catch (NumberFormatException e) {
                fen = 0;
            }
            if (fen <= 0) {
                throw new Fail(0, "提现金额有误");
            }
            if (r.get("name").isEmpty() || r.get("account").isEmpty()) {
                throw new Fail(0, "请填写真实姓名和支付宝账号");
            }
            if (a.balanceFen < fen) {
                throw new Fail(0, "余额不足");
            }
            a.balanceFen -= fen;
            a.cash.add(new Account.CashRecord(System.currentTimeMillis(), 1, 1, fen, r.get("name"), r.get("account")));
            return userInfo(a, r.base);
        });
        apis.put("withdrawal/withdrawalRecord", r -> {
            Account a = r.user();
            List<JsonElement> rows = new ArrayList<>();
            for (int k = a.cash.size() - 1; k >= 0; k--) {
                Account.CashRecord c = a.cash.get(k);
                JsonObject o = new JsonObject();
                o.addProperty("time", String.valueOf(c.time));
                o.addProperty("type", c.type);
                o.addProperty("status", c.status);
                o.add("money", new JsonPrimitive(new java.math.BigDecimal(c.moneyFen).movePointLeft(2)));
                o.addProperty("name", c.name);
                o.addProperty("account", c.account);
                rows.add(o);
            }
            return page(rows, r);
        });

        // ---- orders
        apis.put("order/getOrders", r -> {
            Account a = r.user();
            int status = r.num("status", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (int k = a.orders.size() - 1; k >= 0; k--) {
                Account.Order o = a.orders.get(k);
                if (status == 0 || o.status == status) {
                    rows.add(orderBean(a, o, r.base));
                }
            }
            return page(rows, r);
        });
    }

    // ================================================================ goods helpers

    private Page platformGoods(int platform, Req r) {
        String kw = r.keyword("keyword");
        String source = decodeOnceMore(r.get("sourceType"));
        if (kw.isEmpty() && !source.isEmpty() && !source.matches("\\d+")) {
            kw = source;   // SearchPlatformActivity passes the keyword as sourceType
        }
        List<JsonObject> list = cat.find(platform, 0, kw);
        String order = !r.get("sortOrder").isEmpty() ? r.get("sortOrder") : r.get("order");
        cat.sortPlatform(list, r.get("sortType"), order);
        return goodsPage(list, r);
    }

    /** Optional search filters (FilterDialog): price range, Tmall only, coupon only. */
    private void filter(List<JsonObject> list, Req r) {
        double min = parse(first(r, "minPrice", "startPrice", "price_min", "lowPrice"), 0);
        double max = parse(first(r, "maxPrice", "endPrice", "price_max", "highPrice"), Double.MAX_VALUE);
        boolean tmall = "1".equals(first(r, "isTmall", "tmall", "is_tmall"));
        boolean coupon = "1".equals(first(r, "hasCoupon", "coupon", "is_coupon"));
        list.removeIf(g -> {
            double p = Catalogue.d(g, "itemendprice");
            JsonObject shop = cat.shopOf(g);
            return p < min || p > max || (coupon && Catalogue.i(g, "couponmoney") <= 0)
                    || (tmall && (shop == null || !"B".equals(Catalogue.s(shop, "shoptype"))));
        });
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) {
            if (!r.get(k).isEmpty()) {
                return r.get(k);
            }
        }
        return "";
    }

    private static double parse(String s, double def) {
        try {
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private JsonObject buyUrl(JsonObject g, String base, String extra) {
        String id = Catalogue.s(g, "itemid");
        int platform = cat.platform(g);
        String kind = platform == 2 ? "vop" : platform == 4 ? "pdd" : "taobao";
        JsonObject o = new JsonObject();
        o.addProperty("clickUrl", base + "buy/" + kind + "?itemId=" + id + extra);
        o.addProperty("clickUrlPdd", platform == 4 ? "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=" + id : "");
        o.addProperty("clickUrlWeApp", platform == 4 ? "weixin://dl/business/?appid=pinduoduo&path=goods%3Fgoods_id%3D" + id : "");
        o.addProperty("itemId", id);
        return o;
    }

    private JsonObject activity(String id) {
        JsonObject home = cat.root.getAsJsonObject("home");
        for (String k : new String[]{"banners", "generalActive", "goodsActive", "mainActive"}) {
            for (JsonElement e : home.getAsJsonArray(k)) {
                if (id.equals(Catalogue.s(e.getAsJsonObject(), "activityId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject homeConfig(String base) {
        JsonObject home = cat.root.getAsJsonObject("home");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"banners", "generalActive", "goodsActive", "mainActive"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : home.getAsJsonArray(k)) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("img", Catalogue.abs(base, Catalogue.s(m, "img")));
                if (Catalogue.i(m, "platform") == 1 && Catalogue.i(m, "type") == 4) {
                    m.addProperty("activityId", Catalogue.abs(base, Catalogue.s(m, "activityId")));
                }
                a.add(m);
            }
            o.add(k, a);
        }
        JsonArray mats = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("materialItems")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("materialCategory", Catalogue.s(src, "materialCategory"));
            m.addProperty("materialTitle", Catalogue.s(src, "materialTitle"));
            m.addProperty("theme_color", Catalogue.s(src, "theme_color"));
            m.addProperty("bg_url", Catalogue.abs(base, Catalogue.s(src, "bg_url")));
            JsonArray items = new JsonArray();
            for (JsonElement id : src.getAsJsonArray("items")) {
                JsonObject g = cat.byId.get(id.getAsString());
                if (g != null) {
                    items.add(cat.goodsBean(g, base));
                }
            }
            m.add("items", items);
            mats.add(m);
        }
        o.add("materialItems", mats);
        return o;
    }

    // ================================================================ user helpers

    private Object registerUser(Req r) throws Fail {
        if ("4".equals(r.get("regType"))) {
            String openId = r.get("openId");
            if (openId.isEmpty()) {
                throw new Fail(0, "淘宝授权信息无效");
            }
            Account a = byOpenId(openId);
            if (a == null) {
                a = newAccount(4);
                a.openId = openId;
            }
            if (!r.get("nickName").isEmpty()) {
                a.nickName = r.get("nickName");
            }
            if (!r.get("headPic").isEmpty()) {
                a.headPic = r.get("headPic");
            }
            if (!r.get("unionId").isEmpty()) {
                a.unionId = r.get("unionId");
            }
            issueToken(a);
            return userInfo(a, r.base);
        }
        String phone = r.get("phoneNumber");
        String password = r.get("passWord");
        if (phone.isEmpty()) {
            throw new Fail(0, "请输入手机号");
        }
        if (password.isEmpty()) {
            throw new Fail(0, "请输入密码");
        }
        if (r.get("code").isEmpty()) {
            throw new Fail(0, "请输入验证码");
        }
        if (byPhone(phone) != null) {
            throw new Fail(0, "该手机号已注册");
        }
        Account a = newAccount(1);
        a.phone = phone;
        a.password = password;
        a.nickName = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + a.userId;
        issueToken(a);
        return userInfo(a, r.base);
    }

    private Object login(Req r) throws Fail {
        Account a;
        if ("4".equals(r.get("loginType"))) {
            a = r.get("openId").isEmpty() ? null : byOpenId(r.get("openId"));
            if (a == null) {
                throw new Fail(0, "该淘宝账号未注册");
            }
        } else {
            a = byPhone(r.get("phoneNumber"));
            if (a == null || r.get("phoneNumber").isEmpty() || !a.password.equals(r.get("passWord"))) {
                throw new Fail(0, "账号或密码错误");
            }
        }
        issueToken(a);
        return userInfo(a, r.base);
    }

    private Account byPhone(String phone) {
        for (Account a : users.values()) {
            if (!phone.isEmpty() && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byOpenId(String openId) {
        for (Account a : users.values()) {
            if (openId.equals(a.openId)) {
                return a;
            }
        }
        return null;
    }

    private void issueToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        a.token = sb.toString();
        tokens.put(a.token, a.userId);
    }

    /** A new user: the new-user gold, and a few orders (the settled ones credited to the cash balance). */
    private Account newAccount(int regType) {
        Account a = new Account(String.valueOf(nextUserId++));
        a.regType = regType;
        a.created = System.currentTimeMillis();
        users.put(a.userId, a);
        a.gold = NEW_USER_GOLD;
        a.ledger.add(new Account.GoldRecord(a.created, 7, NEW_USER_GOLD, "新用户奖励"));
        List<JsonObject> taobao = cat.find(1, 0, "");
        int[] statuses = {12, 14, 3, 13, 3, 12, 14, 3};
        int seed = Integer.parseInt(a.userId);
        for (int k = statuses.length - 1; k >= 0; k--) {
            JsonObject g = taobao.get((seed * 7 + k * 5) % taobao.size());
            Account.Order o = new Account.Order();
            o.tradeNo = (a.userId + String.format("%08d", Math.abs((seed * 31 + k) * 7919) % 100000000));
            o.itemId = Catalogue.s(g, "itemid");
            o.title = Catalogue.s(g, "itemtitle");
            o.img = Catalogue.s(g, "itempic");
            o.category = cat.root.getAsJsonArray("categories").get(Catalogue.i(g, "cid")).getAsString();
            o.shop = cat.shopName(g);
            JsonObject shop = cat.shopOf(g);
            o.sellerNick = shop == null ? o.shop : Catalogue.s(shop, "sellernick");
            o.status = statuses[k];
            o.num = 1 + k % 2;
            o.createTime = a.created - (k + 1) * 86400000L * 3;
            o.payFen = Math.round(Catalogue.d(g, "itemendprice") * 100) * o.num;
            o.preFeeFen = Math.round(o.payFen * Catalogue.d(g, "tkrates") / 100 * 0.6);
            o.incomeRate = "60%";
            a.orders.add(o);
            if (o.status == 3) {
                a.balanceFen += o.preFeeFen;
                a.cash.add(new Account.CashRecord(o.createTime + 86400000L, 2, 3, o.preFeeFen, "订单结算", ""));
            }
        }
        return a;
    }

    private Object markRelation(Account a, String topCode) throws Fail {
        if (topCode == null || topCode.isEmpty()) {
            throw new Fail(0, "淘宝授权失败");
        }
        a.relation = true;
        a.relationId = String.valueOf(2000000000L + Long.parseLong(a.userId));
        return a.relationId;
    }

    private int taskBonus(int type) {
        for (JsonElement e : cat.root.getAsJsonArray("tasks")) {
            if (Catalogue.i(e.getAsJsonObject(), "type") == type) {
                return Catalogue.i(e.getAsJsonObject(), "gold_bonus");
            }
        }
        return 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    private static double yuan(long fen) {
        return fen / 100.0;
    }

    /** The full UserInfo record (field names as com.calronix.fanyong.bean.UserInfo spells them). */
    private JsonObject userInfo(Account a, String base) {
        boolean signed = today().equals(a.signDay);
        long now = System.currentTimeMillis();
        String day = today();
        String month = day.substring(0, 7);
        int goldToday = 0;
        int goldMonth = 0;
        for (Account.GoldRecord g : a.ledger) {
            if (g.type != 5 && g.type != 6) {
                String d = time(g.time);
                if (d.startsWith(day)) {
                    goldToday += g.count;
                }
                if (d.startsWith(month)) {
                    goldMonth += g.count;
                }
            }
        }
        long dayIncome = 0;
        long pending = 0;
        boolean shopped = false;
        for (Account.Order o : a.orders) {
            if (o.status != 13 && time(o.createTime).startsWith(day)) {
                dayIncome += o.preFeeFen;
            }
            if (o.status == 12 || o.status == 14) {
                pending += o.preFeeFen;
            }
            shopped |= o.status != 13;
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("token", a.token);
        o.addProperty("userName", a.nickName);
        o.addProperty("userHeadPic", a.headPic.isEmpty() ? base + "img/avatar_" + a.userId + ".png" : a.headPic);
        o.addProperty("phoneNumber", a.phone);
        o.addProperty("userPassword", a.password);
        o.addProperty("regType", a.regType);
        o.addProperty("sex", 2);
        o.addProperty("gold_count", a.gold);
        o.addProperty("withdrawal", yuan(a.balanceFen));
        o.addProperty("dayIncome", yuan(dayIncome));
        o.addProperty("preMonthIncome", yuan(pending));
        o.addProperty("sign", signed ? 1 : 0);
        o.addProperty("signRate", signed ? 0.05 : 0.0);
        o.addProperty("signTime", a.signTime == 0 ? "" : time(a.signTime));
        o.addProperty("vip", 0);
        o.addProperty("higher", a.higher);
        o.addProperty("lowerCount", a.lowerCount);
        o.addProperty("invited", a.invited);
        o.addProperty("shoped", a.relation ? 1 : 0);
        o.addProperty("shared", a.shared);
        int fresh = time(a.created).startsWith(day) ? 1 : 0;   // new user on the day of registration
        o.addProperty("primaryUser", fresh);
        o.addProperty("newUser", fresh);
        o.addProperty("advertisingRate", 0.0);
        o.addProperty("otherRate", 0.0);
        o.addProperty("orderRate", shopped ? 0.1 : 0.0);
        o.addProperty("powerGoldDay", (double) goldToday);
        o.addProperty("powerGoldMonth", (double) goldMonth);
        o.addProperty("androidQQ", "");
        o.addProperty("iosQQ", "");
        o.addProperty("relationUrl", base + "relation?userId=" + a.userId);
        o.addProperty("downLoadUrl", base + "site/download.html?inviteCode=" + a.userId);
        o.addProperty("onLine", 0);
        o.addProperty("versionCode", String.valueOf(currentVersionCode));
        o.addProperty("qqId", "");
        o.addProperty("weiXinId", "");
        o.addProperty("unionId", a.unionId);
        o.addProperty("taobaoId", a.openId);
        o.addProperty("lookAdvertising", 0);
        o.addProperty("webCashGift", base + "site/CashGiftIntro_release.html");
        o.addProperty("webQa", base + "site/QA.html");
        o.add("activity", JsonNull.INSTANCE);
        return o;
    }

    private JsonObject orderBean(Account a, Account.Order o, String base) {
        JsonObject j = new JsonObject();
        j.addProperty("tradeNo", o.tradeNo);
        j.addProperty("tradeParentNo", o.tradeNo);
        j.addProperty("status", o.status);
        j.addProperty("goodImg", Catalogue.abs(base, o.img));
        j.addProperty("goodTitle", o.title);
        j.addProperty("itemId", o.itemId);
        j.addProperty("itemNum", o.num);
        j.addProperty("payTotalPrice", Catalogue.money(yuan(o.payFen)));
        j.addProperty("preFee", Catalogue.money(yuan(o.preFeeFen)));
        j.addProperty("incomeRate", o.incomeRate);
        j.addProperty("createTime", time(o.createTime));
        j.addProperty("category", o.category);
        j.addProperty("orderType", "淘宝");
        j.addProperty("sellShopTitle", o.shop);
        j.addProperty("sellerNick", o.sellerNick);
        j.addProperty("userId", a.userId);
        return j;
    }

    // ================================================================ stand-in media

    /** The picture for every picture URL: a valid 64x64 PNG of one light steel blue, so pictures show. */
    private static final byte[] PICTURE_PNG = {
            (byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0x00, 0x00, 0x00, 0x0D, 'I', 'H', 'D', 'R', 0x00,
            0x00, 0x00, 0x40, 0x00, 0x00, 0x00, 0x40, 0x08, 0x02, 0x00, 0x00, 0x00, 0x25, 0x0B, (byte) 0xE6,
            (byte) 0x89, 0x00, 0x00, 0x00, 'P', 'I', 'D', 'A', 'T', 'x', (byte) 0xDA, (byte) 0xED, (byte) 0xCF, 'A',
            0x09, 0x00, 0x00, 0x08, 0x04, (byte) 0xB0, (byte) 0xEB, (byte) 0x9F, (byte) 0xC6, 0x10, (byte) 0xE6, 0x30,
            (byte) 0x8B, 0x11, 0x7C, 0x0B, (byte) 0x83, 0x15, 'X', (byte) 0xAA, (byte) 0xE7, (byte) 0xB5, 0x08, 0x08,
            0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08,
            0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08,
            0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x08, 0x5C, 0x16, (byte) 0xCD, (byte) 0xBB,
            0x22, 0x2C, (byte) 0xA6, 0x1F, (byte) 0xF6, (byte) 0x9E, 0x00, 0x00, 0x00, 0x00, 'I', 'E', 'N', 'D',
            (byte) 0xAE, 'B', 0x60, (byte) 0x82};

    /** A tiny body for video URLs (an MP4 "ftyp" box only; players get a file, nothing to play). */
    private static final byte[] TINY_MP4 = {
            0x00, 0x00, 0x00, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0x00, 0x00, 0x02, 0x00,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
}
