// Stand-in for the servers the app talks to (every util.UrlUtil endpoint, the links it hands out, the pictures); JDK only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

/**
 * Answers the app's requests from the records of data.tsv: lists filtered, searched, sorted and paged as the
 * request asks, one goods by id, like lists from the goods' own category, links on this server naming a goods
 * (answered with a plain page), pasted links converted, the PDD signature checked, and a solid-colour PNG for
 * every picture URL. Paths: /api/... (JSON, see util.UrlUtil), /go/shop/id (buy link), /item/shop/id (goods
 * page link), /life/key (life shortcut), /img/rrggbb.png. stop(port) takes a started server off its port again.
 */
public class StandInServer {

    // the stand-in's demo credentials, the same as util.UrlUtil's
    static final String CLIENTID = "sqsdemoclient";
    static final String SECRET = "sqsdemosecret";
    static final int PAGESIZE = 20;
    static final int LIKESIZE = 6;
    static final long DAY = 24L * 3600 * 1000;
    static final Map<String, String> SHOPS = new HashMap<>();
    static {
        SHOPS.put("tb", "淘宝");
        SHOPS.put("jd", "京东");
        SHOPS.put("pdd", "拼多多");
        SHOPS.put("vip", "唯品会");
        SHOPS.put("kl", "考拉");
        SHOPS.put("dy", "抖音");
        SHOPS.put("card", "卡券");
    }
    // PDD sort_type (1-20): the field of (t+1)/2, odd ascending, even descending
    static final String[] PDDSORT = {null, "rate", "price", "sales", "coupon", "final", null, null, "desc", "lgst", "serv"};

    static final Map<String, List<Row>> data = new HashMap<>();
    static final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    static final Map<Integer, HttpServer> servers = new ConcurrentHashMap<>();

    /** One record of data.tsv, its values by the column names of its kind. */
    static class Row extends HashMap<String, String> {
        String s(String k) {
            return get(k);
        }

        double d(String k) {
            return Double.parseDouble(get(k));
        }

        long l(String k) {
            return Long.parseLong(get(k));
        }

        boolean in(String k, String v) {
            return Arrays.asList(get(k).split(",")).contains(v);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("shengqianseng.port", 18765);
        start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Starts the server on the port once per JVM, on daemon threads, and returns when it listens. */
    public static synchronized void start(int port) {
        // a system property, so that a second class loader (e.g. a test sandbox) sees it as started too
        String flag = "shengqianseng.standin." + port;
        if (System.getProperty(flag) != null) {
            return;
        }
        // started from a daemon thread, the server's dispatcher thread is a daemon as well
        FutureTask<Void> task = new FutureTask<>(() -> {
            if (data.isEmpty()) {
                load(System.getProperty("shengqianseng.data", "stubs/server/standin/data.tsv"));
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-" + port);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            servers.put(port, server);
            return null;
        });
        Thread starter = new Thread(task, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            task.get();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start on port " + port, e);
        }
        System.setProperty(flag, "started");
    }

    /** Stops the server that start made on the port, so that start(port) starts it anew. */
    public static synchronized void stop(int port) {
        HttpServer server = servers.remove(port);
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("shengqianseng.standin." + port);
    }

    static void load(String file) throws IOException {
        Map<String, String[]> columns = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            if (f[0].startsWith("@")) {
                columns.put(f[0].substring(1), f);
                continue;
            }
            String[] names = columns.get(f[0]);
            Row row = new Row();
            for (int i = 1; i < f.length; i++) {
                row.put(names[i], f[i]);
            }
            data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(row);
        }
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            // the link converters fed by URLEncoder send a space as '+'; the other callers send raw text
            boolean plus = path.equals("/api/tb/convert") || path.equals("/api/jd/convert") || path.equals("/api/vip/convert");
            Map<String, String> p = params(query, plus);
            if (ex.getRequestMethod().equals("POST")) {
                p.putAll(params(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), true));
            }
            byte[] body;
            String type;
            if (path.startsWith("/api/")) {
                Object answer = api(path.substring(5), p, decode(query, plus), base);
                body = answer == null ? null : json(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.startsWith("/img/")) {
                body = png(path.substring(5));
                type = "image/png";
            } else {
                body = page(path);
                type = "text/html; charset=utf-8";
            }
            if (body == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such thing here: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, type, body);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> params(String query, boolean plus) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq), plus), eq < 0 ? "" : decode(pair.substring(eq + 1), plus));
        }
        return p;
    }

    static String decode(String s, boolean plus) {
        try {
            return URLDecoder.decode(plus ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- the JSON endpoints

    /** The answer of /api/path; text is the whole decoded query, where the converters look for a goods id. */
    static Object api(String path, Map<String, String> p, String text, String base) {
        String id = p.get("id");
        int page = number(first(p.get("page"), p.get("pageNo"), p.get("min_id")), 1);
        switch (path) {
            // Taobao / Tmall: status 200, content[]
            case "tb/banner": {
                List<Object> list = new ArrayList<>();
                for (Row r : all("banner")) {
                    list.add(o("name", r.s("name"), "pic", img(base, r.s("colour"))));
                }
                return o("status", 200, "content", list);
            }
            case "tb/hotwords": {
                List<Object> list = new ArrayList<>();
                for (Row r : all("tbword")) {
                    list.add(o("keywords", r.s("word")));
                }
                return o("status", 200, "content", list);
            }
            case "tb/home":
            case "tb/tmall": {
                String cid = p.get("cid");
                List<Row> list = where("tb", r -> cid == null || cid.equals("0") || r.s("cid").equals(cid));
                return o("status", 200, "content", tbs(page(list, page, PAGESIZE), base));
            }
            case "tb/search": {
                String q = first(p.get("q"), "");
                List<Row> list = where("tb", r -> matches(r.s("title"), q));
                String sort = first(p.get("sort"), "");
                if (sort.equals("new")) {
                    sort(list, "date", true);
                } else if (sort.equals("sale_num_desc") || sort.equals("total_sale_num_desc")) {
                    sort(list, "volume", true);
                } else if (sort.equals("commission_rate_desc")) {
                    sort(list, "rate", true);
                } else if (sort.equals("price_asc") || sort.equals("price_desc")) {
                    sort(list, "final", sort.equals("price_desc"));
                }
                return o("status", 200, "content", tbs(page(list, page, PAGESIZE), base));
            }
            case "tb/detail": {
                Row r = find("tb", "id", id);
                return r == null ? o("status", 404, "content", new ArrayList<>(), "msg", "没有这个商品")
                        : o("status", 200, "content", Collections.singletonList(tb(r, base)));
            }
            case "tb/like": {
                Row r = find("tb", "id", id);
                return o("status", 200, "content", tbs(like("tb", r, "cid", LIKESIZE), base));
            }
            case "tb/link": {
                Row r = find("tb", "id", id);
                return r == null ? o("status", 404, "content", new ArrayList<>(), "msg", "没有这个商品")
                        : o("status", 200, "content", Collections.singletonList(o("tao_id", id, "coupon_click_url", go(base, "tb", id))));
            }
            case "tb/convert": {
                Row r = named("tb", text);
                return r == null ? o("error_response", o("code", 15, "msg", "无法识别的淘宝链接"))
                        : o("tbk_privilege_get_response", o("result", o("data", o("item_id", r.s("id"), "coupon_click_url", go(base, "tb", r.s("id"))))));
            }

            // JD and JD picks: "return" 0 (an int where the parser reads an int, else "0")
            case "jd/list": {
                String cid = p.get("cid");
                List<Object> list = new ArrayList<>();
                for (Row r : page(where("jd", x -> x.s("cid").equals(cid)), page, PAGESIZE)) {
                    list.add(jdflat(r, base));
                }
                return o("return", 0, "result", o("data", list));
            }
            case "jd/detail": {
                Row r = find("jd", "id", id);
                return r == null ? o("return", "1", "message", "没有这个商品")
                        : o("return", "0", "result", o("goods", Collections.singletonList(jd(r, base))));
            }
            case "jd/like": {
                List<Object> list = new ArrayList<>();
                for (Row r : like("jd", find("jd", "id", id), "cid", LIKESIZE)) {
                    list.add(jdflat(r, base));
                }
                return o("return", "0", "result", list);
            }
            case "jd/images": {
                Row r = find("jd", "id", id);
                return r == null ? o("return", "1", "message", "没有这个商品")
                        : o("return", "0", "result", Collections.singletonList(o("skuId", r.l("id"), "img_array", json(pictures(base, r.s("colour"))))));
            }
            case "jd/link": {
                Row r = find("jd", "id", id);
                return r == null ? o("return", "1", "message", "没有这个商品") : o("return", "0", "result", o("link", go(base, "jd", id)));
            }
            case "jd/convert": {
                Row r = named("jd", text);
                return r == null ? o("return", 1, "message", "无法识别的京东链接")
                        : o("return", 0, "result", o("link_date", Collections.singletonList(o("material_url", r.s("id"), "chain_link", go(base, "jd", r.s("id"))))));
            }
            case "jd/fine": {
                String elite = p.get("eliteId");
                List<Row> all = where("jd", r -> elite != null && r.in("elites", elite));
                List<Object> list = new ArrayList<>();
                for (Row r : page(all, page, number(p.get("pageSize"), PAGESIZE))) {
                    list.add(jd(r, base));
                }
                return o("jd_union_open_goods_jingfen_query_response", o("code", "0", "result", json(o("code", 200, "data", list, "totalCount", all.size()))));
            }
            case "jd/finedetail": {
                List<Object> list = new ArrayList<>();
                Row r = find("jd", "id", id);
                if (r != null) {
                    list.add(jd(r, base));
                }
                return o("jd_union_open_goods_query_response", o("code", "0", "result", json(o("code", 200, "data", list, "totalCount", list.size()))));
            }

            // PDD: signed, no flag; an error_response when the sign is wrong
            case "pdd/hotwords": {
                List<Object> words = new ArrayList<>();
                for (Row r : all("pddword")) {
                    words.add(r.s("word"));
                }
                return o("return", "0", "result", o("hotWords", json(words)));
            }
            case "pdd/cats":
            case "pdd/search":
            case "pdd/detail":
            case "pdd/like":
            case "pdd/link":
            case "pdd/convert":
                return signed(p) ? pdd(path, p, base) : pdderror(10001, "签名错误");

            // Vipshop: code 200
            case "vip/list": {
                List<Object> list = new ArrayList<>();
                for (Row r : page(all("vip"), page, PAGESIZE)) {
                    list.add(vip(r, base));
                }
                return o("code", 200, "data", list);
            }
            case "vip/detail": {
                Row r = find("vip", "id", id);
                return r == null ? o("code", 404, "msg", "没有这个商品") : o("code", 200, "data", vip(r, base));
            }
            case "vip/like": {
                List<Object> list = new ArrayList<>();
                for (Row r : like("vip", find("vip", "id", id), "cat", LIKESIZE)) {
                    list.add(vip(r, base));
                }
                return o("code", 200, "data", list);
            }
            case "vip/link": {
                Row r = find("vip", "id", id);
                return r == null ? o("code", 404, "msg", "没有这个商品") : o("code", 200, "data", o("url", go(base, "vip", id)));
            }
            case "vip/convert": {
                Row r = named("vip", text);
                return r == null ? o("code", 404, "msg", "无法识别的唯品会链接") : o("code", 200, "data", o("goodsId", r.s("id"), "ulUrl", go(base, "vip", r.s("id"))));
            }

            // Kaola: code 200
            case "kl/list": {
                String pool = p.get("poolId");
                List<Object> list = new ArrayList<>();
                for (Row r : page(where("kl", x -> pool != null && x.in("pools", pool)), page, number(p.get("pageSize"), PAGESIZE))) {
                    list.add(kl(r, base));
                }
                return o("code", 200, "data", o("goodsList", list));
            }
            case "kl/detail": {
                Row r = find("kl", "id", id);
                return r == null ? o("code", 404, "msg", "没有这个商品", "data", new ArrayList<>())
                        : o("code", 200, "data", Collections.singletonList(kl(r, base)));
            }
            case "kl/like": {
                List<Object> list = new ArrayList<>();
                for (Row r : like("kl", find("kl", "id", id), "cat", LIKESIZE)) {
                    list.add(kl(r, base));
                }
                return o("code", 200, "data", o("dataList", list));
            }
            case "kl/convert": {
                Row r = named("kl", text);
                return r == null ? o("code", 404, "msg", "无法识别的考拉链接", "data", new ArrayList<>())
                        : o("code", 200, "data", Collections.singletonList(o("goodsId", r.l("id"), "shareLink", go(base, "kl", r.s("id")))));
            }

            // cards: code 1
            case "card/category": {
                List<Object> list = new ArrayList<>();
                for (Row r : all("cardcat")) {
                    list.add(o("id", r.l("id"), "name", r.s("name")));
                }
                return o("code", 1, "data", list);
            }
            case "card/list": {
                String cid = p.get("cid");
                List<Object> list = new ArrayList<>();
                for (Row r : page(where("card", x -> x.s("cat").equals(cid)), page, PAGESIZE)) {
                    list.add(o("product_id", r.s("id"), "name", r.s("title"), "official_price", r.s("official"), "sell_price", r.s("sell"),
                            "icon", img(base, r.s("colour")), "rule", r.s("rule"), "volume", r.l("volume")));
                }
                return o("code", 1, "data", o("data", list, "page", page));
            }
            case "card/link": {
                Row r = find("card", "id", id);
                return r == null ? o("code", 0, "msg", "没有这个卡券") : o("code", 1, "data", o("app_url", go(base, "card", id)));
            }

            // Douyin: code 200
            case "dy/list": {
                List<Object> list = new ArrayList<>();
                for (Row r : page(all("dy"), page, PAGESIZE)) {
                    list.add(o("itemid", r.s("id"), "itemtitle", r.s("title"), "item_pic", img(base, r.s("colour")), "detail_url", item(base, "dy", r.s("id")),
                            "price", r.d("price"), "max_price", r.d("max"), "sales", r.l("sales")));
                }
                return o("min_id", page + 1, "code", 200, "data", list);
            }
            case "dy/link": {
                Row r = find("dy", "id", p.get("itemid"));
                return r == null ? o("code", 404, "msg", "没有这个商品") : o("code", 200, "data", o("itemid", r.s("id"), "dy_deeplink", go(base, "dy", r.s("id"))));
            }

            // reports: code 200, type 0 = every type, newest first
            case "report/list": {
                String type = first(p.get("type"), "0");
                List<Row> all = where("report", r -> type.equals("0") || r.s("type").equals(type));
                all.sort(Comparator.comparing((Row r) -> r.s("time")).reversed());
                List<Object> list = new ArrayList<>();
                for (Row r : page(all, page, PAGESIZE)) {
                    String shop = r.s("source").equals("1") ? "tb" : "jd";
                    list.add(o("id", r.l("id"), "source", Integer.parseInt(r.s("source")), "content", r.s("content"), "create_time", r.s("time"),
                            "image", r.s("colour").equals("-") ? "" : img(base, r.s("colour")),
                            "url", r.s("goods").equals("-") ? "" : item(base, shop, r.s("goods"))));
                }
                return o("code", 200, "min_id", page + 1, "data", list);
            }

            // life shortcuts: code 1
            case "life/link": {
                Row r = find("life", "key", p.get("key"));
                return r == null ? o("code", 0, "msg", "没有这个入口") : o("code", 1, "data", o("name", r.s("name"), "h5_evoke", life(base, r)));
            }
            case "life/shangou": {
                Row r = find("life", "key", "shangou");
                return o("code", 1, "data", o("name", r.s("name"), "commonLink", life(base, r)));
            }
            case "life/eat": {
                Row r = find("life", "key", "deliver");
                return o("code", 1, "data", o("name", r.s("name"), "h5_url", life(base, r)));
            }
            default:
                return null;
        }
    }

    static Object pdd(String path, Map<String, String> p, String base) {
        switch (path) {
            case "pdd/cats": {
                List<Object> list = new ArrayList<>();
                if ("0".equals(p.get("parent_cat_id"))) {
                    for (Row r : all("pddcat")) {
                        // Only parent_cat_id 0 yields categories, and each is listed at level 1
                        // under parent 0. Any other parent gets an empty list here, whereas PDD's
                        // goods.cats.get lists the children of that parent.
                        list.add(o("cat_id", r.l("cat_id"), "cat_name", r.s("name"), "level", 1, "parent_cat_id", 0));
                    }
                }
                return o("goods_cats_get_response", o("goods_cats_list", list));
            }
            case "pdd/search": {
                String cat = p.get("cat_id");
                String keyword = first(p.get("keyword"), "");
                List<Row> all = where("pdd", r -> (cat == null || r.s("cat").equals(cat)) && matches(r.s("title"), keyword));
                int sort = number(p.get("sort_type"), 0);
                if (sort >= 1 && sort <= 20 && PDDSORT[(sort + 1) / 2] != null) {
                    sort(all, PDDSORT[(sort + 1) / 2], sort % 2 == 0);
                }
                // The search id is the first 16 hex digits of the MD5 of the parsed parameters,
                // taken in request order. The same request therefore gets the same id each time,
                // whereas PDD's search_id is issued by its own server.
                String searchId = md5(p.toString()).substring(0, 16);
                List<Object> list = new ArrayList<>();
                for (Row r : page(all, number(p.get("page"), 1), number(p.get("page_size"), PAGESIZE))) {
                    Map<String, Object> goods = pddgoods(r, base);
                    goods.put("search_id", searchId);
                    list.add(goods);
                }
                return o("goods_search_response", o("goods_list", list, "total_count", all.size(), "search_id", searchId));
            }
            case "pdd/detail": {
                Row r = find("pdd", "id", p.get("goods_sign"));
                return r == null ? pdderror(60001, "商品不存在") : o("goods_detail_response", o("goods_details", Collections.singletonList(pddgoods(r, base))));
            }
            case "pdd/like": {
                List<String> signs = signs(p.get("goods_sign_list"));
                Row r = signs.isEmpty() ? null : find("pdd", "id", signs.get(0));
                List<Object> list = new ArrayList<>();
                for (Row x : like("pdd", r, "cat", number(p.get("limit"), LIKESIZE))) {
                    list.add(pddgoods(x, base));
                }
                return o("goods_basic_detail_response", o("list", list, "total", list.size()));
            }
            case "pdd/link": {
                List<Object> list = new ArrayList<>();
                for (String sign : signs(p.get("goods_sign_list"))) {
                    if (find("pdd", "id", sign) != null) {
                        list.add(o("goods_sign", sign, "url", go(base, "pdd", sign), "mobile_url", go(base, "pdd", sign)));
                    }
                }
                return o("goods_promotion_url_generate_response", o("goods_promotion_url_list", list));
            }
            default: {
                Row r = named("pdd", first(p.get("source_url"), ""));
                return r == null ? pdderror(60001, "无法识别的拼多多链接")
                        : o("goods_zs_unit_generate_response", o("goods_sign", r.s("id"), "url", go(base, "pdd", r.s("id")), "mobile_url", go(base, "pdd", r.s("id"))));
            }
        }
    }

    /** The sign the app makes: MD5 of SECRET + key1value1key2value2... (every parameter but sign, by name) + SECRET, upper case. */
    static boolean signed(Map<String, String> p) {
        TreeMap<String, String> sorted = new TreeMap<>(p);
        sorted.remove("sign");
        StringBuilder text = new StringBuilder(SECRET);
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append(e.getValue());
        }
        text.append(SECRET);
        return CLIENTID.equals(p.get("client_id")) && md5(text.toString()).toUpperCase(Locale.ROOT).equals(p.get("sign"));
    }

    static Map<String, Object> pdderror(int code, String msg) {
        return o("error_response", o("error_code", code, "error_msg", msg, "sub_code", String.valueOf(code), "sub_msg", msg));
    }

    /** The goods signs of a goods_sign_list such as ['x','y']. */
    static List<String> signs(String list) {
        List<String> signs = new ArrayList<>();
        for (String s : first(list, "").replaceAll("[\\[\\]'\" ]", "").split(",")) {
            if (!s.isEmpty()) {
                signs.add(s);
            }
        }
        return signs;
    }

    // ---------------------------------------------------------------- goods in each shop's shape

    static List<Object> tbs(List<Row> rows, String base) {
        List<Object> list = new ArrayList<>();
        for (Row r : rows) {
            list.add(tb(r, base));
        }
        return list;
    }

    /** The 52 string keys of a Taobao goods. */
    static Map<String, Object> tb(Row r, String base) {
        String id = r.s("id");
        double price = r.d("price"), coupon = r.d("coupon"), rate = r.d("rate");
        String[] scores = r.s("scores").split("/");
        List<String> pictures = pictures(base, r.s("colour"));
        Row cat = find("tbcat", "cid", r.s("cid"));
        String catname = cat == null ? "" : cat.s("name");
        LocalDate date = LocalDate.parse(r.s("date"));
        long volume = r.l("volume");
        // Most values beyond the data.tsv columns are made up here, where the live service reports
        // each goods' own. The coupon stock is fixed at 20000, with 20000 - volume % 20000 left
        // (volume 3500 leaves 16500). Comments and favourites are volume/7 and volume/3, the place
        // and the 10:00 time are fixed, and the coupon runs 30 days from the date.
        return o("type_one_id", r.s("cid"), "tao_id", id, "title", r.s("title"), "jianjie", r.s("reason"), "pict_url", pictures.get(0),
                "user_type", "1", "seller_id", "22" + id, "shop_dsr", scores[0], "volume", String.valueOf(volume),
                "size", money(price), "quanhou_jiage", money(price - coupon), "date_time_yongjin", date.toString(), "tkrate3", money(rate),
                "coupon_start_time", date.toString(), "coupon_end_time", date.plusDays(30).toString(), "coupon_info_money", money(coupon),
                "coupon_total_count", "20000", "coupon_remain_count", String.valueOf(20000 - volume % 20000),
                "coupon_info", coupon > 0 ? "满" + money(Math.ceil(price)) + "元减" + money(coupon) + "元" : "",
                "juhuasuan", "0", "taoqianggou", "0", "haitao", "0", "jiyoujia", "0", "jinpaimaijia", "0", "pinpai", "0", "pinpai_name", "",
                "yunfeixian", "1", "nick", catname + "好店", "small_images", String.join("|", pictures), "white_image", pictures.get(0),
                "tao_title", r.s("title"), "provcity", "浙江 杭州", "shop_title", catname + "好店", "zhibo_url", "",
                "sellCount", String.valueOf(volume), "commentCount", String.valueOf(volume / 7), "favcount", String.valueOf(volume / 3),
                "score1", scores[0], "score2", scores[1], "score3", scores[2], "creditLevel", "15", "shopIcon", pictures.get(1),
                "pcDescContent", String.join("|", pictures), "item_url", item(base, "tb", id), "category_id", r.s("cid"), "category_name", catname,
                "level_one_category_id", r.s("cid"), "level_one_category_name", catname, "tkfee3", money((price - coupon) * rate / 100),
                "biaoqian", coupon > 0 ? "券" : "", "tag", catname, "date_time", date + " 10:00:00");
    }

    /** A JD goods as the JD union query gives it (JDDETAIL, FINE, FINEDETAIL). */
    static Map<String, Object> jd(Row r, String base) {
        double price = r.d("price"), coupon = r.d("coupon");
        long start = ms(r.s("date"));
        String[] scores = r.s("scores").split("/");
        List<Object> images = new ArrayList<>();
        for (String u : pictures(base, r.s("colour"))) {
            images.add(o("url", u));
        }
        return o("skuId", r.l("id"), "skuName", r.s("title"), "brandName", r.s("brand"), "inOrderCount30Days", r.l("sales"),
                "priceInfo", o("price", price, "goods_price", price, "lowestCouponPrice", round2(price - coupon)),
                "couponInfo", o("couponList", Collections.singletonList(o("discount", coupon, "discount_price", coupon, "useStartTime", start,
                        "useEndTime", start + 30 * DAY, "link", go(base, "jd", r.s("id"))))),
                "imageInfo", o("imageList", images),
                "shopInfo", o("shopName", r.s("shop"), "userEvaluateScore", Double.parseDouble(scores[0]),
                        "logisticsLvyueScore", Double.parseDouble(scores[1]), "afterServiceScore", Double.parseDouble(scores[2])),
                "materialUrl", item(base, "jd", r.s("id")));
    }

    /** A JD goods as the JD list and like list give it. */
    static Map<String, Object> jdflat(Row r, String base) {
        double price = r.d("price"), coupon = r.d("coupon");
        return o("goods_id", r.l("id"), "short_name", r.s("title"), "goods_price", price, "final_price", round2(price - coupon),
                "discount_price", coupon, "goods_img", img(base, r.s("colour")), "inOrderCount30Days", r.l("sales"));
    }

    static Map<String, Object> pddgoods(Row r, String base) {
        List<String> pictures = pictures(base, r.s("colour"));
        long start = ms(r.s("date")) / 1000;
        Row cat = find("pddcat", "cat_id", r.s("cat"));
        // The normal price is always the group price plus 300, which is 3 yuan in PDD's fen. The
        // coupon runs 30 days from noon UTC of the date, given in seconds. PDD reports each goods'
        // own values instead.
        return o("goods_sign", r.s("id"), "goods_name", r.s("title"), "goods_desc", r.s("title") + "，" + (cat == null ? "" : cat.s("name")) + "好物，拼着买更便宜",
                "goods_image_url", pictures.get(0), "goods_thumbnail_url", pictures.get(0), "goods_gallery_urls", json(pictures),
                "min_group_price", r.l("price"), "min_normal_price", r.l("price") + 300, "coupon_discount", r.l("coupon"),
                "coupon_start_time", start, "coupon_end_time", start + 30 * DAY / 1000, "sales_tip", r.s("sales"), "promotion_rate", r.l("rate"),
                "desc_txt", r.s("desc"), "lgst_txt", r.s("lgst"), "serv_txt", r.s("serv"), "category_id", r.l("cat"), "search_id", "");
    }

    static Map<String, Object> vip(Row r, String base) {
        List<String> pictures = pictures(base, r.s("colour"));
        double market = r.d("market"), price = r.d("vip");
        long start = ms(r.s("date"));
        return o("goodsId", r.s("id"), "goodsName", r.s("title"), "brandName", r.s("brand"), "marketPrice", money(market), "vipPrice", money(price),
                "discount", String.format(Locale.ROOT, "%.2f", price / market), "goodsMainPicture", pictures.get(0),
                "goodsCarouselPictures", json(pictures), "goodsDetailPictures", json(pictures),
                "schemeStartTime", start, "schemeEndTime", start + 30 * DAY, "destUrl", item(base, "vip", r.s("id")));
    }

    static Map<String, Object> kl(Row r, String base) {
        String pictures = json(pictures(base, r.s("colour")));
        return o("goodsId", r.l("id"),
                "baseInfo", o("goodsTitle", r.s("title"), "goodsSubTitle", r.s("subtitle"), "brandName", r.s("brand"), "imageList", pictures,
                        "detailImgList", pictures, "importType", Integer.parseInt(r.s("import"))),
                "priceInfo", o("currentPrice", r.d("price"), "marketPrice", r.d("market")),
                "linkInfo", o("shareUrl", item(base, "kl", r.s("id"))));
    }

    // ---------------------------------------------------------------- links, pages and pictures

    static String go(String base, String shop, String id) {
        return base + "/go/" + shop + "/" + id;
    }

    static String item(String base, String shop, String id) {
        return base + "/item/" + shop + "/" + id;
    }

    static String life(String base, Row r) {
        return base + "/life/" + r.s("key");
    }

    static String img(String base, String colour) {
        return base + "/img/" + colour + ".png";
    }

    /** Three pictures of a goods: its colour, darker, lighter. */
    static List<String> pictures(String base, String colour) {
        int rgb = Integer.parseInt(colour, 16);
        int dark = 0, light = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int c = (rgb >> shift) & 0xff;
            dark |= (c * 2 / 3) << shift;
            light |= (c + (255 - c) / 2) << shift;
        }
        return Arrays.asList(img(base, colour), img(base, String.format("%06x", dark)), img(base, String.format("%06x", light)));
    }

    /** The plain page a link of this server opens: /go/shop/id, /item/shop/id or /life/key. */
    static byte[] page(String path) {
        String[] part = path.split("/");
        String heading = null;
        if (part.length == 4 && (part[1].equals("go") || part[1].equals("item")) && SHOPS.containsKey(part[2])) {
            Row r = find(part[2], "id", part[3]);
            if (r != null) {
                heading = SHOPS.get(part[2]) + (part[1].equals("go") ? " 购买：" : " 商品：") + r.s("title") + "（" + part[3] + "）";
            }
        } else if (part.length == 3 && part[1].equals("life")) {
            Row r = find("life", "key", part[2]);
            if (r != null) {
                heading = r.s("name");
            }
        }
        if (heading == null) {
            return null;
        }
        String h = heading.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + h + "</title></head>\n<body><h1>" + h
                + "</h1><p>stand-in server</p></body></html>\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A 64x64 PNG of one colour, for /img/rrggbb.png. */
    static byte[] png(String name) throws IOException {
        if (!name.matches("[0-9a-fA-F]{6}\\.png")) {
            return null;
        }
        byte[] bytes = pngs.get(name);
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(name.substring(0, 6), 16);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            pngs.put(name, bytes);
        }
        return bytes;
    }

    // ---------------------------------------------------------------- records

    static List<Row> all(String kind) {
        List<Row> rows = data.get(kind);
        return rows == null ? Collections.<Row>emptyList() : rows;
    }

    static List<Row> where(String kind, Predicate<Row> test) {
        List<Row> list = new ArrayList<>();
        for (Row r : all(kind)) {
            if (test.test(r)) {
                list.add(r);
            }
        }
        return list;
    }

    static Row find(String kind, String column, String value) {
        for (Row r : all(kind)) {
            if (r.s(column).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** The first goods of the kind whose id is a word of the (pasted) text. */
    static Row named(String kind, String text) {
        for (String word : text.split("[^A-Za-z0-9_]+")) {
            Row r = find(kind, "id", word);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Up to n other goods, those of the goods' own category first. */
    static List<Row> like(String kind, Row goods, String category, int n) {
        List<Row> same = new ArrayList<>();
        List<Row> other = new ArrayList<>();
        for (Row r : all(kind)) {
            if (r != goods) {
                (goods != null && r.s(category).equals(goods.s(category)) ? same : other).add(r);
            }
        }
        same.addAll(other);
        return same.subList(0, Math.min(n, same.size()));
    }

    /** Every word of the query in the title, ignoring case (no words: every title). */
    static boolean matches(String title, String query) {
        String t = title.toLowerCase(Locale.ROOT);
        for (String word : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!t.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static void sort(List<Row> list, String key, boolean descending) {
        Comparator<Row> order = Comparator.comparingDouble(r -> key.equals("final") ? r.d("price") - r.d("coupon")
                : key.equals("date") ? LocalDate.parse(r.s("date")).toEpochDay() : r.d(key));
        list.sort(descending ? order.reversed() : order);
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (int) Math.min(list.size(), (long) (Math.max(page, 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static int number(String s, int otherwise) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static String first(String... values) {
        for (String v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static long ms(String date) {
        // noon UTC, so the day is the same in every time zone the app may format it in
        return LocalDate.parse(date).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Yuan as text: 12.5, 30, 0. */
    static String money(double v) {
        String s = String.format(Locale.ROOT, "%.2f", v);
        return s.contains(".") ? s.replaceAll("\\.?0+$", "") : s;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- JSON, written by hand

    static Map<String, Object> o(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    static void write(StringBuilder out, Object v) {
        if (v == null) {
            out.append("null");
        } else if (v instanceof Map) {
            out.append('{');
            String comma = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.append(comma);
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                comma = ",";
            }
            out.append('}');
        } else if (v instanceof Collection) {
            out.append('[');
            String comma = "";
            for (Object e : (Collection<?>) v) {
                out.append(comma);
                write(out, e);
                comma = ",";
            }
            out.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            out.append(v);
        } else {
            out.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }
}
