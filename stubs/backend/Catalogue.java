/*
 * Stand-in for the FanYong backend (the app's real server cannot be had): NOT the real server.
 * The goods catalogue of the stand-in, read from stubs/backend/catalogue.json (or the file named by
 * the system property backend.catalogue), and the queries the app's goods screens make on it.
 * Picture and video paths in the data are relative; they are prefixed with the server's base URL here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {

    final JsonObject root;
    final List<JsonObject> goods = new ArrayList<>();
    final Map<String, JsonObject> byId = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();

    private Catalogue(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.add(g);
            byId.put(s(g, "itemid"), g);
        }
        for (JsonElement e : root.getAsJsonArray("shops")) {
            shops.put(s(e.getAsJsonObject(), "shopid"), e.getAsJsonObject());
        }
    }

    /** Reads the data file: system property backend.catalogue, else stubs/backend/catalogue.json from the working directory. */
    static Catalogue load() {
        String path = System.getProperty("backend.catalogue", "stubs/backend/catalogue.json");
        File f = new File(path);
        try {
            if (f.isFile()) {
                try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                    return new Catalogue(new JsonParser().parse(r).getAsJsonObject());
                }
            }
            InputStream in = Catalogue.class.getResourceAsStream("/backend/catalogue.json");
            if (in == null) {
                throw new IOException("catalogue not found: " + f.getAbsolutePath()
                        + " (run from the project directory or set -Dbackend.catalogue=<file>)");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Catalogue(new JsonParser().parse(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- field helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static String abs(String base, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    int platform(JsonObject g) {
        return i(g, "platform");
    }

    JsonObject shopOf(JsonObject g) {
        return shops.get(s(g, "shopid"));
    }

    String shopName(JsonObject g) {
        JsonObject shop = shopOf(g);
        if (shop != null) {
            return s(shop, "shopname");
        }
        return platform(g) == 2 ? "唯品会自营" : platform(g) == 4 ? "拼多多商家" : "淘宝店铺";
    }

    double tkmoney(JsonObject g) {
        return Math.round(d(g, "itemendprice") * d(g, "tkrates")) / 100.0;
    }

    // ---------------------------------------------------------------- bean builders

    /** A GoodsBean (all Strings except couponmoney, goldCount, perCount, oldTk*, descContentImg). */
    JsonObject goodsBean(JsonObject g, String base) {
        JsonObject o = new JsonObject();
        String id = s(g, "itemid");
        double price = d(g, "itemprice");
        double end = d(g, "itemendprice");
        int coupon = i(g, "couponmoney");
        long daySec = System.currentTimeMillis() / 1000 / 86400 * 86400;
        o.addProperty("product_id", id);
        o.addProperty("itemid", id);
        o.addProperty("itemtitle", s(g, "itemtitle"));
        o.addProperty("itemshorttitle", s(g, "itemshorttitle"));
        o.addProperty("itemdesc", s(g, "itemdesc"));
        o.addProperty("itempic", abs(base, s(g, "itempic")));
        o.addProperty("itemprice", money(price));
        o.addProperty("itemendprice", money(end));
        o.addProperty("itemsale", String.valueOf(i(g, "itemsale")));
        o.addProperty("itemsale2", String.valueOf(i(g, "itemsale") / 30));
        o.addProperty("todaysale", String.valueOf(i(g, "itemsale") / 30));
        o.addProperty("fqcat", String.valueOf(i(g, "cid")));
        o.addProperty("couponmoney", coupon);
        if (coupon > 0) {
            o.addProperty("couponurl", base + "buy/coupon?itemId=" + id);
            o.addProperty("couponstarttime", String.valueOf(daySec - 86400));
            o.addProperty("couponendtime", String.valueOf(daySec + 7 * 86400));
            o.addProperty("discount", "");
        } else {
            o.addProperty("couponurl", "");
            o.addProperty("discount", price > 0 && end < price
                    ? String.format(Locale.ROOT, "%.1f", end / price * 10) : "");
        }
        o.addProperty("tkrates", String.valueOf(d(g, "tkrates")));
        o.addProperty("tkmoney", money(tkmoney(g)));
        o.addProperty("oldTkrates", d(g, "tkrates"));
        o.addProperty("oldTkmoney", tkmoney(g));
        o.addProperty("goldCount", i(g, "goldCount"));
        o.addProperty("perCount", 0);
        JsonObject shop = shopOf(g);
        o.addProperty("shoptype", shop == null ? "C" : s(shop, "shoptype"));
        o.addProperty("shopname", shopName(g));
        o.addProperty("shopid", s(g, "shopid"));
        o.addProperty("seller_id", shop == null ? "" : s(shop, "seller_id"));
        o.addProperty("sellernick", shop == null ? shopName(g) : s(shop, "sellernick"));
        String video = s(g, "video");
        o.addProperty("videoid", video.isEmpty() ? "0" : abs(base, video));
        String images = s(g, "taobao_image");
        if (images.isEmpty()) {
            images = s(g, "itempic");
        }
        StringBuilder sb = new StringBuilder();
        for (String p : images.split(",")) {
            if (!p.trim().isEmpty()) {
                sb.append(sb.length() > 0 ? "," : "").append(abs(base, p.trim()));
            }
        }
        o.addProperty("taobao_image", sb.toString());
        JsonArray desc = new JsonArray();
        if (g.has("descContentImg")) {
            for (JsonElement e : g.getAsJsonArray("descContentImg")) {
                desc.add(abs(base, e.getAsString()));
            }
        }
        o.add("descContentImg", desc);
        o.addProperty("activityid", g.has("activities") && g.getAsJsonArray("activities").size() > 0
                ? g.getAsJsonArray("activities").get(0).getAsString() : "");
        return o;
    }

    /** A DouYinGoodsBean: the GoodsBean fields plus the dy_* video fields. */
    JsonObject douyinBean(JsonObject g, String base) {
        JsonObject o = goodsBean(g, base);
        JsonObject dy = g.getAsJsonObject("dy");
        o.addProperty("dy_trill_id", s(dy, "dy_trill_id"));
        o.addProperty("dy_video_like_count", s(dy, "dy_video_like_count"));
        o.addProperty("dy_video_share_count", s(dy, "dy_video_share_count"));
        o.addProperty("dy_video_title", s(dy, "dy_video_title"));
        o.addProperty("dy_video_url", abs(base, s(dy, "dy_video_url")));
        o.addProperty("first_frame", abs(base, s(dy, "first_frame")));
        return o;
    }

    /** A GoodBeanGift: numeric fields as JSON numbers. */
    JsonObject giftBean(JsonObject g, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("itemid", s(g, "itemid"));
        o.addProperty("itemtitle", s(g, "itemtitle"));
        o.addProperty("itemshorttitle", s(g, "itemshorttitle"));
        o.addProperty("itemdesc", s(g, "itemdesc"));
        o.addProperty("itempic", abs(base, s(g, "itempic")));
        o.addProperty("itemprice", d(g, "itemprice"));
        o.addProperty("itemendprice", d(g, "itemendprice"));
        o.addProperty("itemsale", (long) i(g, "itemsale"));
        o.addProperty("couponmoney", i(g, "couponmoney"));
        o.addProperty("tkrates", d(g, "tkrates"));
        o.addProperty("tkmoney", tkmoney(g));
        o.addProperty("goldCount", i(g, "goldCount"));
        o.addProperty("shopname", shopName(g));
        o.addProperty("shopid", s(g, "shopid"));
        return o;
    }

    /** A CollectionGoodsBean (favourites, clipboard). */
    JsonObject collectionBean(JsonObject g, String base) {
        JsonObject o = new JsonObject();
        JsonObject shop = shopOf(g);
        o.addProperty("itemid", s(g, "itemid"));
        o.addProperty("itemTitle", s(g, "itemtitle"));
        o.addProperty("itemPic", abs(base, s(g, "itempic")));
        o.addProperty("itemEndPrice", d(g, "itemendprice"));
        o.addProperty("itemPrice", d(g, "itemprice"));
        o.addProperty("nickName", shopName(g));
        o.addProperty("scale", "月销" + i(g, "itemsale"));
        o.addProperty("seller_id", shop == null ? "" : s(shop, "seller_id"));
        return o;
    }

    // ---------------------------------------------------------------- queries

    /** Goods of one platform (0 = any), category (0 = all) and keyword (empty = any). */
    List<JsonObject> find(int platform, int cid, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (platform != 0 && platform(g) != platform) {
                continue;
            }
            if (cid != 0 && i(g, "cid") != cid) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(g, keyword)) {
                continue;
            }
            out.add(g);
        }
        return out;
    }

    /** Title/short title/description/shop contain the keyword, or all its space-separated words. */
    boolean matches(JsonObject g, String keyword) {
        String text = (s(g, "itemtitle") + " " + s(g, "itemshorttitle") + " " + s(g, "itemdesc") + " "
                + shopName(g)).toLowerCase(Locale.ROOT);
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty() || text.contains(k)) {
            return true;
        }
        for (String w : k.split("\\s+")) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Gift goods for a gift keyword q: title contains q, q names one of the item's gift words, or a word of q is a gift word. */
    List<JsonObject> gifts(String q) {
        List<JsonObject> out = new ArrayList<>();
        String k = q.trim().toLowerCase(Locale.ROOT);
        for (JsonObject g : goods) {
            String words = s(g, "gift_keywords");
            if (words.isEmpty()) {
                continue;
            }
            boolean hit = k.isEmpty() || matches(g, k);
            for (String w : words.split("\\s+")) {
                if (!w.isEmpty() && (k.contains(w) || w.contains(k))) {
                    hit = true;
                }
            }
            if (hit) {
                out.add(g);
            }
        }
        return out;
    }

    List<JsonObject> byActivity(String activityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (g.has("activities")) {
                for (JsonElement e : g.getAsJsonArray("activities")) {
                    if (e.getAsString().equals(activityId)) {
                        out.add(g);
                    }
                }
            }
        }
        // a home material section opened as a promotion: its goods
        for (JsonElement m : root.getAsJsonObject("home").getAsJsonArray("materialItems")) {
            if (activityId.equals(s(m.getAsJsonObject(), "materialCategory"))) {
                for (JsonElement id : m.getAsJsonObject().getAsJsonArray("items")) {
                    if (byId.containsKey(id.getAsString())) {
                        out.add(byId.get(id.getAsString()));
                    }
                }
            }
        }
        return out;
    }

    List<JsonObject> douyin(int dyCid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (g.has("dy") && i(g.getAsJsonObject("dy"), "dy_cid") == dyCid) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * The home columns (ActivityBean.category_id of the goodsActive tiles): 1 9.9包邮, 2 上新, 3 聚划算 (big coupons),
     * 4 视频, 5 品牌 (Tmall shops), 6 爆款 (sales), 7 赚钱 (high commission), 8 抢购 (time slot {@code time} 1..5).
     */
    List<JsonObject> column(int type, int cid, int time) {
        List<JsonObject> out = new ArrayList<>();
        int idx = 0;
        for (JsonObject g : goods) {
            if (platform(g) != 1) {
                continue;
            }
            int n = idx++;
            boolean in;
            switch (type) {
                case 1: in = d(g, "itemendprice") <= 29.9; break;
                case 2: in = i(g, "added") <= 40; break;
                case 3: in = i(g, "couponmoney") >= 10; break;
                case 4: in = !s(g, "video").isEmpty() || g.has("dy"); break;
                case 5: in = shopOf(g) != null && "B".equals(s(shopOf(g), "shoptype")); break;
                case 6: in = i(g, "itemsale") >= 5000; break;
                case 7: in = d(g, "tkrates") >= 30; break;
                case 8: in = time <= 0 || n % 5 + 1 == time; break;
                default: in = true;
            }
            if (in && (type == 8 || cid == 0 || i(g, "cid") == cid)) {
                out.add(g);
            }
        }
        if (type == 2) {
            sortBy(out, Comparator.comparingInt(g -> i(g, "added")));
        }
        return out;
    }

    // ---------------------------------------------------------------- sorting

    private void sortBy(List<JsonObject> list, Comparator<JsonObject> c) {
        final Map<JsonObject, Integer> pos = new java.util.IdentityHashMap<>();
        for (int k = 0; k < goods.size(); k++) {
            pos.put(goods.get(k), k);
        }
        Collections.sort(list, c.thenComparing(g -> pos.getOrDefault(g, 0)));
    }

    private static Comparator<JsonObject> num(String field, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> d(g, field));
        return desc ? c.reversed() : c;
    }

    /** 综合: sales × commission rate, highest first. */
    private void byRank(List<JsonObject> list) {
        sortBy(list, Comparator.comparingDouble((JsonObject g) -> d(g, "itemsale") * (1 + d(g, "tkrates"))).reversed());
    }

    /**
     * Sort codes of the list screens (product/getGoods, product/getColumn; "0-14"): 0/empty 综合, 1 price ↑, 2 price ↓,
     * 3 coupon ↓, 4 sales ↓, 5 commission rate ↓, 6 coupon ↑, 7 sales ↑, 8 rate ↑, 9/11 sales ↓, 10/12 sales ↑,
     * 13 coupon ↓, 14 综合.
     */
    void sortList(List<JsonObject> list, String sort) {
        switch (sort == null ? "" : sort.trim()) {
            case "1": sortBy(list, num("itemendprice", false)); break;
            case "2": sortBy(list, num("itemendprice", true)); break;
            case "3": case "13": sortBy(list, num("couponmoney", true)); break;
            case "4": case "9": case "11": sortBy(list, num("itemsale", true)); break;
            case "5": sortBy(list, num("tkrates", true)); break;
            case "6": sortBy(list, num("couponmoney", false)); break;
            case "7": case "10": case "12": sortBy(list, num("itemsale", false)); break;
            case "8": sortBy(list, num("tkrates", false)); break;
            default: byRank(list);
        }
    }

    /**
     * Sort codes of the search screens (search/searchKey, gift/giftGood; SearchActivity's tabs): empty 综合,
     * 1/6 newest, 2 sales ↓, 3 sales ↑, 4 price ↑, 5 price ↓.
     */
    void sortSearch(List<JsonObject> list, String sort) {
        switch (sort == null ? "" : sort.trim()) {
            case "1": case "6": sortBy(list, Comparator.comparingInt(g -> i(g, "added"))); break;
            case "2": sortBy(list, num("itemsale", true)); break;
            case "3": sortBy(list, num("itemsale", false)); break;
            case "4": sortBy(list, num("itemendprice", false)); break;
            case "5": sortBy(list, num("itemendprice", true)); break;
            default: byRank(list);
        }
    }

    /** vop/pdd lists: sortType 4 price, 5 sales; sortOrder/order 1 (or absent) descending, 0 ascending. */
    void sortPlatform(List<JsonObject> list, String sortType, String order) {
        boolean desc = !"0".equals(order);
        if ("4".equals(sortType)) {
            sortBy(list, num("itemendprice", desc));
        } else if ("5".equals(sortType)) {
            sortBy(list, num("itemsale", desc));
        } else {
            byRank(list);
        }
    }
}
