/*
 * Part of the stand-in mall server (see MallServer): the in-memory state, seeded from
 * mall-data.json, and the answers for accounts, catalog, cart, addresses, coupons and the rest that
 * is not an order. Every answer is built from this state and the request, with the field names of
 * the app's model beans.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class MallState {
    static final int PAGE_SIZE = 10;

    /* ---------------- 数据（字段名即数据文件里的名字） ---------------- */

    static class Shop {
        int id;
        String name, logo, ad, region, introduction, time, returnaddress, contacts, tel;
        double freight, freefrom;
        List<Banner> banners = new ArrayList<>();
        JsonArray categories = new JsonArray();
    }

    static class Banner {
        String img, argument;
    }

    static class Spec {
        int id;
        String name;
        List<Val> values = new ArrayList<>();
    }

    static class Val {
        int id;
        String name;
    }

    static class Sku {
        int skuid, integralprice, stock;
        double saleprice, marketprice;
        List<Integer> values = new ArrayList<>();
    }

    static class Product {
        int id, shopid, cno, shopcno, sales, groupintegral;
        String productname, title, advertisement, createtime;
        boolean isintegral, recommend;
        double groupprice;
        List<String> imgs = new ArrayList<>();
        List<Spec> specs = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
    }

    static class Coupon {
        int id, shopid, coupontype, total, taken;
        String name, start, end;
        double amount, minamount;
    }

    static class Address {
        int id, regionid, isdefault;
        String name, phone, address;
    }

    static class Point {
        String content, time;
        int integral;
    }

    static class CartLine {
        int id, productid, skuid, quantity;
    }

    static class User {
        int id, sex, integral;
        String account, password, paypwd, nick, headimg = "", pushcode;
        boolean push = true, redpacket;
        long payVerified;
        List<Integer> coupons = new ArrayList<>();      // 持有未用的券
        List<Integer> usedcoupons = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        List<CartLine> cart = new ArrayList<>();
    }

    static class Comment {
        String orderno, nick, userhead, content, createtime, shopreply;
        int productid, skuid, userid, level;
        List<String> imgs = new ArrayList<>();
        Comment child;
    }

    static class Line {
        int productid, skuid, quantity, integralprice;
        String title, sku, imgurl;
        double price;
    }

    static class Track {
        String time, context;
    }

    static class Express {
        String expressname, expressno;
        int state;
        List<Track> list = new ArrayList<>();
    }

    static class Order {
        String orderno, payno, time, remark, refundreason, refundexplain;
        int userid, shopid, state, buytype, integral, payintegral;
        double amount, freight, discount, payamount;
        Map<String, String> address;
        List<Line> lines = new ArrayList<>();
        List<Integer> coupons = new ArrayList<>();
        Express express;
        boolean deleted;
    }

    static class Exchange {
        int id, userid, productid, skuid, quantity, status;
        String orderno, reason, explain, time, expressname, expressno;
        List<String> photos = new ArrayList<>();
    }

    static class Data {
        JsonArray categories, regions, home;
        List<String> express = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Exchange> exchanges = new ArrayList<>();
        JsonObject registerdescribe, redpacket, version, pay;
    }

    /** 业务失败：status 非 200，message 交给 app 显示 */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** 一次请求：查询参数与 JSON 请求体合在一起，token 取自请求头 */
    static class Req {
        final JsonObject p;
        final String token;

        Req(JsonObject p, String token) {
            this.p = p;
            this.token = token;
        }

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + k);
            }
        }

        boolean b(String k) {
            return "true".equals(s(k)) || "1".equals(s(k));
        }

        JsonArray a(String k) {
            JsonElement e = p.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    final Data d;
    final String base;
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> captchas = new HashMap<>();   // 手机号:类型 -> {验证码, 过期时间}
    final Map<String, byte[]> uploads = new HashMap<>();
    int seq = 100;

    MallState(String dataPath, String base) throws IOException {
        this.base = base;
        try (Reader r = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            d = gson.fromJson(r, Data.class);
        }
        for (Order o : d.orders) {
            // 种子订单只写了 SKU 和数量，其余按商品和默认地址补齐
            List<Line> lines = new ArrayList<>();
            for (Line l : o.lines) lines.add(line(sku(l.skuid), l.quantity));
            o.lines = lines;
            o.payno = o.orderno;
            o.address = addressSnapshot(defaultAddress(user(o.userid)));
            for (Line l : lines) o.amount += l.price * l.quantity;
            o.freight = freightOf(shop(o.shopid), o.amount);
            o.payamount = r2(o.amount + o.freight);
        }
    }

    /* ---------------- 工具 ---------------- */

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static ApiError fail(String message) {
        return new ApiError(400, message);
    }

    /** 数据里的相对地址（img/、upload/、detail/）补成本服务器的完整地址 */
    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    List<String> absAll(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String s : paths) list.add(abs(s));
        return list;
    }

    static <T> List<T> page(List<T> all, int p) {
        int from = Math.max(p - 1, 0) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    User user(Req r) {
        User u = optUser(r);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    User optUser(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : user(id);
    }

    User user(int id) {
        for (User u : d.users) if (u.id == id) return u;
        return null;
    }

    User userByAccount(String account) {
        for (User u : d.users) if (u.account.equals(account)) return u;
        return null;
    }

    Shop shop(int id) {
        for (Shop s : d.shops) if (s.id == id) return s;
        throw fail("店铺不存在");
    }

    Product product(int id) {
        for (Product p : d.products) if (p.id == id) return p;
        throw fail("商品不存在");
    }

    Product productOfSku(int skuid) {
        for (Product p : d.products) for (Sku s : p.skus) if (s.skuid == skuid) return p;
        throw fail("商品规格不存在");
    }

    Sku sku(int skuid) {
        for (Sku s : productOfSku(skuid).skus) if (s.skuid == skuid) return s;
        return null;
    }

    Coupon coupon(int id) {
        for (Coupon c : d.coupons) if (c.id == id) return c;
        throw fail("优惠券不存在");
    }

    static Sku defaultSku(Product p) {
        for (Sku s : p.skus) if (s.stock > 0) return s;
        return p.skus.get(0);
    }

    static int stock(Product p) {
        int n = 0;
        for (Sku s : p.skus) n += s.stock;
        return n;
    }

    /** 规格描述，如 "颜色:红色 内存:64G" */
    static String skuText(Product p, Sku sku) {
        StringBuilder sb = new StringBuilder();
        for (Spec spec : p.specs) {
            for (Val v : spec.values) {
                if (sku.values.contains(v.id)) sb.append(sb.length() > 0 ? " " : "").append(spec.name).append(":").append(v.name);
            }
        }
        return sb.toString();
    }

    /** 下单时的一行商品，价格取当时的 SKU 价格 */
    Line line(Sku sku, int quantity) {
        Product p = productOfSku(sku.skuid);
        Line l = new Line();
        l.productid = p.id;
        l.skuid = sku.skuid;
        l.quantity = quantity;
        l.title = p.title;
        l.sku = skuText(p, sku);
        l.imgurl = p.imgs.isEmpty() ? "" : p.imgs.get(0);
        l.price = sku.saleprice;
        l.integralprice = sku.integralprice;
        return l;
    }

    static double freightOf(Shop shop, double amount) {
        return amount >= shop.freefrom ? 0 : shop.freight;
    }

    int commentCount(int productid) {
        int n = 0;
        for (Comment c : d.comments) if (c.productid == productid) n++;
        return n;
    }

    static String levelText(int level) {
        return level == 1 ? "好评" : level == 2 ? "中评" : "差评";
    }

    /** 地区 id（区，或没有区的市）对应的完整名称 */
    String regionName(int regionid) {
        for (JsonElement pe : d.regions) {
            JsonObject prov = pe.getAsJsonObject();
            for (JsonElement ce : prov.getAsJsonArray("list")) {
                JsonObject city = ce.getAsJsonObject();
                String name = prov.get("name").getAsString() + city.get("name").getAsString();
                if (city.get("id").getAsInt() == regionid) return name;
                if (city.has("list")) {
                    for (JsonElement ae : city.getAsJsonArray("list")) {
                        if (ae.getAsJsonObject().get("id").getAsInt() == regionid) {
                            return name + ae.getAsJsonObject().get("name").getAsString();
                        }
                    }
                }
            }
        }
        return null;
    }

    Address defaultAddress(User u) {
        for (Address a : u.addresses) if (a.isdefault == 1) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    Map<String, String> addressSnapshot(Address a) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", a.name);
        map.put("phone", a.phone);
        map.put("region", regionName(a.regionid));
        map.put("address", a.address);
        return map;
    }

    static boolean valid(Coupon c) {
        String today = LocalDate.now().toString();
        return c.start.compareTo(today) <= 0 && c.end.compareTo(today) >= 0;
    }

    static String couponTime(Coupon c) {
        return c.start.replace('-', '.') + "-" + c.end.replace('-', '.');
    }

    static String couponTag(Coupon c) {
        return c.minamount > 0 ? "满" + num(c.minamount) + "元可用" : "无门槛";
    }

    static String num(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** 用户持有、未用、在有效期内的券 */
    List<Coupon> heldCoupons(User u) {
        List<Coupon> list = new ArrayList<>();
        for (int id : u.coupons) {
            Coupon c = coupon(id);
            if (valid(c)) list.add(c);
        }
        return list;
    }

    void addPoints(User u, int integral, String content) {
        u.integral += integral;
        Point p = new Point();
        p.content = content;
        p.time = now();
        p.integral = integral;
        u.points.add(0, p);
    }

    String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /* ---------------- 账号 ---------------- */

    Object captcha(Req r) {
        String tel = r.s("tel");
        int type = r.i("type", 0);
        if (tel == null || !tel.matches("1\\d{10}")) throw fail("请输入正确电话号码");
        User u = userByAccount(tel);
        if (type == 0 && u != null) throw fail("该手机号已注册");
        if (type != 0 && u == null) throw fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(tel + ":" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000)});
        return code;
    }

    void checkCaptcha(String tel, int type, String code) {
        String[] c = captchas.get(tel + ":" + type);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) throw fail("验证码错误或已过期");
        captchas.remove(tel + ":" + type);
    }

    static void checkAccount(String account, String password) {
        if (account == null || !account.matches("1\\d{10}")) throw fail("请输入正确电话号码");
        if (password == null || password.length() < 6 || password.length() > 16) throw fail("请输入6~16位密码");
    }

    Object login(Req r) {
        // 商城账号与统一账号（loginType 1/2）在这里是同一套账号
        User u = userByAccount(String.valueOf(r.s("account")));
        if (u == null) throw fail("账号不存在");
        if (!u.password.equals(r.s("password"))) throw fail("密码错误");
        return m("userid", u.id, "token", issueToken(u));
    }

    Object register(Req r) {
        String account = r.s("account"), password = r.s("password");
        checkAccount(account, password);
        if (userByAccount(account) != null) throw fail("该手机号已注册");
        checkCaptcha(account, 0, r.s("code"));
        User u = new User();
        for (User o : d.users) u.id = Math.max(u.id, o.id);
        u.id++;
        u.account = account;
        u.password = password;
        u.nick = "用户" + account.substring(7);
        u.sex = 2;
        d.users.add(u);
        return m("token", issueToken(u), "userid", u.id);
    }

    Object forgotPassword(Req r) {
        String account = r.s("account"), password = r.s("password");
        checkAccount(account, password);
        User u = userByAccount(account);
        if (u == null) throw fail("该手机号未注册");
        checkCaptcha(account, 2, r.s("code"));
        u.password = password;
        return m("token", issueToken(u), "userid", u.id);
    }

    Object registerDescribe(Req r) {
        return d.registerdescribe;
    }

    Object userInfo(Req r) {
        User u = user(r);
        int[] n = new int[15];
        for (Order o : d.orders) if (o.userid == u.id && !o.deleted) n[o.state]++;
        return m("account", u.account, "nick", u.nick, "headimg", abs(u.headimg), "sex", u.sex,
                "integral", u.integral, "couponnumber", heldCoupons(u).size(),
                "nopaynumber", n[1], "nosendnumber", n[2], "receivednumber", n[4], "commentnumber", n[7]);
    }

    Object updateUser(Req r) {
        User u = user(r);
        String value = r.s("parm1");
        switch (r.i("parm2", 0)) {
            case 1: // 头像：上传后得到的地址
                u.headimg = value;
                break;
            case 2:
                if (value == null || value.length() < 4 || value.length() > 20) throw fail("请输入4-20位字符");
                u.nick = value;
                break;
            case 3: // 0女 1男 2保密
                int sex = Integer.parseInt(value);
                if (sex < 0 || sex > 2) throw fail("性别错误");
                u.sex = sex;
                break;
            default:
                throw fail("不支持的修改类型");
        }
        return null;
    }

    Object integralList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Point p : page(user(r).points, r.i("p", 1))) list.add(m("content", p.content, "time", p.time, "integral", p.integral));
        return m("list", list);
    }

    Object isSetPayPwd(Req r) {
        return user(r).paypwd != null;
    }

    Object setPayPwd(Req r) {
        User u = user(r);
        String pwd = r.s("pwd");
        if (pwd == null || !pwd.matches("\\d{6}")) throw fail("请输入6位数支付密码");
        if (!pwd.equals(r.s("pwd1"))) throw fail("两次密码输入不相同，请重新输入");
        u.paypwd = pwd;
        return null;
    }

    /** 验证通过后五分钟内可用积分支付一次 */
    Object verifyPayPwd(Req r) {
        User u = user(r);
        if (u.paypwd == null) throw fail("请先设置支付密码");
        if (!u.paypwd.equals(r.s("pwd"))) throw fail("支付密码错误");
        u.payVerified = System.currentTimeMillis();
        return null;
    }

    Object regCode(Req r) {
        User u = user(r);
        u.pushcode = r.s("code");
        u.push = true;
        return null;
    }

    Object delCode(Req r) {
        user(r).push = r.i("state", 0) == 1;
        return null;
    }

    /* ---------------- 首页、分类、商品、店铺 ---------------- */

    Map<String, Object> linkItem(Product p) {
        return m("name", p.title, "icon", abs(p.imgs.get(0)), "linktype", 5, "argument", String.valueOf(p.id));
    }

    Object index(Req r) {
        List<Object> sections = new ArrayList<>();
        for (JsonElement e : d.home) {
            JsonObject s = e.getAsJsonObject();
            List<Object> list = new ArrayList<>();
            if (s.has("products")) {
                for (JsonElement id : s.getAsJsonArray("products")) list.add(linkItem(product(id.getAsInt())));
            } else {
                for (JsonElement ie : s.getAsJsonArray("list")) {
                    JsonObject it = ie.getAsJsonObject();
                    int linktype = it.get("linktype").getAsInt();
                    String arg = it.get("argument").getAsString();
                    list.add(m("name", it.has("name") ? it.get("name").getAsString() : "", "icon", it.has("icon") ? abs(it.get("icon").getAsString()) : "",
                            "linktype", linktype, "argument", linktype == 2 ? abs(arg) : arg));
                }
            }
            sections.add(m("type", s.get("type").getAsInt(), "name", s.has("name") ? s.get("name").getAsString() : "",
                    "icon", s.has("icon") ? abs(s.get("icon").getAsString()) : "",
                    "linktype", s.has("linktype") ? s.get("linktype").getAsInt() : 0, "list", list));
        }
        return sections;
    }

    Object category(Req r) {
        JsonArray tree = d.categories.deepCopy();
        for (JsonElement a : tree) for (JsonElement b : a.getAsJsonObject().getAsJsonArray("list")) {
            for (JsonElement c : b.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject o = c.getAsJsonObject();
                o.addProperty("icon", abs(o.get("icon").getAsString()));
            }
        }
        return tree;
    }

    Object productList(Req r) {
        int cno = r.i("cno", 0), shopid = r.i("shopid", 0), sort = r.i("sort", 1);
        String search = r.s("search");
        List<Product> list = new ArrayList<>();
        for (Product p : d.products) {
            if (p.isintegral || (cno != 0 && p.cno != cno) || (shopid != 0 && p.shopid != shopid)) continue;
            if (search != null && !search.isEmpty() && !p.title.contains(search) && !p.productname.contains(search)) continue;
            list.add(p);
        }
        Comparator<Product> c = sort == 2 ? Comparator.comparingInt(p -> p.sales)
                : sort == 3 ? Comparator.comparingDouble(p -> defaultSku(p).saleprice)
                : sort == 4 ? Comparator.comparing(p -> p.createtime) : null;
        if (c == null) {
            list.sort(Comparator.comparing((Product p) -> !p.recommend).thenComparingInt(p -> p.id)); // 默认：推荐在前
        } else {
            list.sort("asc".equals(r.s("status")) ? c : c.reversed());
        }
        List<Object> out = new ArrayList<>();
        for (Product p : page(list, r.i("p", 1))) {
            out.add(m("id", p.id, "title", p.title, "pic", abs(p.imgs.get(0)), "saleprice", defaultSku(p).saleprice, "commentnumber", commentCount(p.id)));
        }
        return m("list", out);
    }

    Object productInfo(Req r) {
        Product p = product(r.i("productid", 0));
        Sku def = defaultSku(p);
        Map<String, Object> product = m("id", p.id, "shopid", p.shopid, "productname", p.productname, "title", p.title,
                "advertisement", p.advertisement, "saleprice", def.saleprice, "marketprice", def.marketprice,
                "integralprice", def.integralprice, "stock", stock(p), "commentnumber", commentCount(p.id),
                "havsku", !p.specs.isEmpty(), "isintegral", p.isintegral, "defaultskuid", def.skuid,
                "detailsurl", abs("detail/" + p.id));
        List<Object> imgs = new ArrayList<>();
        for (String s : p.imgs) imgs.add(m("url", abs(s)));
        List<Object> skutext = new ArrayList<>();
        for (Spec s : p.specs) {
            List<Object> values = new ArrayList<>();
            for (Val v : s.values) values.add(m("id", v.id, "name", v.name));
            skutext.add(m("id", s.id, "name", s.name, "value", values));
        }
        List<Object> skulist = new ArrayList<>();
        for (Sku s : p.skus) {
            List<Object> sv = new ArrayList<>();
            for (Spec spec : p.specs) for (Val v : spec.values) if (s.values.contains(v.id)) sv.add(m("kid", spec.id, "vid", v.id));
            skulist.add(m("skuid", s.skuid, "productid", p.id, "saleprice", s.saleprice, "marketprice", s.marketprice,
                    "integralprice", s.integralprice, "stock", s.stock, "skuvalue", sv));
        }
        List<Object> comments = new ArrayList<>();
        for (Comment c : commentsOf(p.id, 0)) {
            if (comments.size() == 3) break;
            comments.add(m("nick", c.nick, "headimg", abs(c.userhead), "content", c.content, "level", c.level, "img", absAll(c.imgs)));
        }
        List<Object> recommend = new ArrayList<>();
        for (Product o : d.products) {
            if (o.id != p.id && o.shopid == p.shopid && o.isintegral == p.isintegral && recommend.size() < 6) {
                recommend.add(m("id", o.id, "title", o.title, "photourl", abs(o.imgs.get(0)),
                        "saleprice", defaultSku(o).saleprice, "marketprice", defaultSku(o).marketprice));
            }
        }
        return m("product", product, "imgs", imgs, "skutext", skutext, "skulist", skulist, "comment", comments, "recommend", recommend);
    }

    /** 商品的评论，新的在前；level 为 0 时不筛选 */
    List<Comment> commentsOf(int productid, int level) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : d.comments) if (c.productid == productid && (level == 0 || c.level == level)) list.add(c);
        list.sort(Comparator.comparing((Comment c) -> c.createtime).reversed());
        return list;
    }

    Object commentFilter(Req r) {
        int id = r.i("productid", 0);
        return List.of(m("text", "全部", "count", commentsOf(id, 0).size()), m("text", "好评", "count", commentsOf(id, 1).size()),
                m("text", "中评", "count", commentsOf(id, 2).size()), m("text", "差评", "count", commentsOf(id, 3).size()));
    }

    Object commentList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Comment c : page(commentsOf(r.i("productid", 0), r.i("level", 0)), r.i("p", 1))) {
            Object child = c.child == null ? null : m("content", c.child.content, "createtime", c.child.createtime, "imgs", absAll(c.child.imgs));
            list.add(m("nick", c.nick, "userhead", abs(c.userhead), "content", c.content, "createtime", c.createtime,
                    "level", levelText(c.level), "shopreply", c.shopreply, "imgs", absAll(c.imgs), "child", child));
        }
        return m("list", list);
    }

    Object integralProducts(Req r) {
        List<Product> all = new ArrayList<>();
        for (Product p : d.products) if (p.isintegral) all.add(p);
        List<Object> list = new ArrayList<>();
        for (Product p : page(all, r.i("p", 1))) {
            list.add(m("productid", p.id, "title", p.title, "img", abs(p.imgs.get(0)), "integralprice", defaultSku(p).integralprice, "stock", stock(p)));
        }
        return m("list", list);
    }

    Object shopIndex(Req r) {
        Shop s = shop(r.i("shopid", 0));
        List<Object> banner = new ArrayList<>();
        for (Banner b : s.banners) banner.add(m("img", abs(b.img), "linktype", 3, "argument", b.argument));
        List<Product> products = new ArrayList<>();
        for (Product p : d.products) if (p.shopid == s.id) products.add(p);
        products.sort(Comparator.comparing((Product p) -> !p.recommend).thenComparing(p -> -p.sales));
        List<Object> recommend = new ArrayList<>();
        for (Product p : products.subList(0, Math.min(6, products.size()))) {
            recommend.add(m("id", p.id, "title", p.title, "photourl", abs(p.imgs.get(0)), "saleprice", defaultSku(p).saleprice));
        }
        return m("name", s.name, "logo", abs(s.logo), "shopad", m("img", abs(s.ad)), "banner", banner, "recommend", recommend);
    }

    Object shopCategory(Req r) {
        return shop(r.i("shopid", 0)).categories;
    }

    Object shopInfo(Req r) {
        Shop s = shop(r.i("id", 0));
        return m("name", s.name, "logo", abs(s.logo), "region", s.region, "introduction", s.introduction, "time", s.time);
    }

    /** tag 1 热销，2 按店铺分类（parameter 为分类编号，含子分类），3 全部（parameter 非空时按关键字） */
    Object shopProducts(Req r) {
        Shop s = shop(r.i("shopid", 0));
        int tag = r.i("tag", 3);
        String param = r.s("parameter");
        List<Integer> nos = new ArrayList<>();
        if (tag == 2) {
            int no = r.i("parameter", 0);
            nos.add(no);
            for (JsonElement e : s.categories) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("no").getAsInt() == no) for (JsonElement ch : c.getAsJsonArray("list")) nos.add(ch.getAsJsonObject().get("no").getAsInt());
            }
        }
        List<Product> all = new ArrayList<>();
        for (Product p : d.products) {
            if (p.shopid != s.id || (tag == 2 && !nos.contains(p.shopcno))) continue;
            if (tag == 3 && param != null && !param.isEmpty() && !p.title.contains(param) && !p.productname.contains(param)) continue;
            all.add(p);
        }
        if (tag == 1) all.sort(Comparator.comparingInt((Product p) -> p.sales).reversed());
        List<Object> list = new ArrayList<>();
        for (Product p : page(all, r.i("pageIndex", 1))) {
            list.add(m("id", p.id, "title", p.title, "pic", abs(p.imgs.get(0)), "saleprice", defaultSku(p).saleprice));
        }
        return m("list", list);
    }

    /* ---------------- 购物车 ---------------- */

    void addCart(User u, int productid, int skuid, int quantity) {
        Product p = product(productid);
        Sku sku = sku(skuid);
        if (productOfSku(skuid) != p) throw fail("商品规格不存在");
        if (quantity < 1) throw fail("数量错误");
        CartLine line = null;
        for (CartLine l : u.cart) if (l.skuid == skuid) line = l;
        int total = quantity + (line == null ? 0 : line.quantity);
        if (total > sku.stock) throw fail(p.productname + " 库存不足");
        if (line == null) {
            line = new CartLine();
            line.id = ++seq;
            line.productid = productid;
            line.skuid = skuid;
            u.cart.add(line);
        }
        line.quantity = total;
    }

    Object cartAdd(Req r) {
        addCart(user(r), r.i("productid", 0), r.i("skuid", 0), r.i("quantity", 1));
        return null;
    }

    /** 再次购买：全部能加入才加入 */
    Object cartAdds(Req r) {
        User u = user(r);
        List<CartLine> before = new ArrayList<>();
        for (CartLine l : u.cart) before.add(gson.fromJson(gson.toJson(l), CartLine.class));
        try {
            for (JsonElement e : r.a("cartlist")) {
                JsonObject o = e.getAsJsonObject();
                addCart(u, o.get("productid").getAsInt(), o.get("skuid").getAsInt(), o.get("quantity").getAsInt());
            }
        } catch (ApiError e) {
            u.cart = before;
            throw e;
        }
        return null;
    }

    Object cartMy(Req r) {
        User u = user(r);
        Map<String, List<Object>> goods = new LinkedHashMap<>(), integral = new LinkedHashMap<>();
        int total = 0;
        for (CartLine l : u.cart) {
            Product p = product(l.productid);
            Line x = line(sku(l.skuid), l.quantity);
            total += l.quantity;
            (p.isintegral ? integral : goods).computeIfAbsent(shop(p.shopid).name, k -> new ArrayList<>())
                    .add(m("id", l.id, "productid", p.id, "title", x.title, "sku", x.sku, "imgurl", abs(x.imgurl), "quantity", l.quantity,
                            "price", x.price, "integralprice", x.integralprice, "isintegral", p.isintegral ? 1 : 0, "iscombination", p.groupintegral > 0));
        }
        List<Object> gl = new ArrayList<>(), il = new ArrayList<>();
        goods.forEach((k, v) -> gl.add(m("shopname", k, "list", v)));
        integral.forEach((k, v) -> il.add(m("shopname", k, "list", v)));
        return m("totalcount", total, "productcartlist", gl, "integralcartlist", il);
    }

    static List<Integer> ids(String s) {
        List<Integer> ids = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) ids.add(Integer.parseInt(x.trim()));
        return ids;
    }

    Object cartDel(Req r) {
        List<Integer> ids = ids(r.s("ids"));
        user(r).cart.removeIf(l -> ids.contains(l.id));
        return null;
    }

    Object cartUpdate(Req r) {
        User u = user(r);
        int id = r.i("id", 0), quantity = r.i("quantity", 1);
        for (CartLine l : u.cart) {
            if (l.id == id) {
                if (quantity < 1) throw fail("数量错误");
                if (quantity > sku(l.skuid).stock) throw fail("库存不足");
                l.quantity = quantity;
                return null;
            }
        }
        throw fail("购物车商品不存在");
    }

    /* ---------------- 地址 ---------------- */

    Object regions(Req r) {
        return d.regions;
    }

    Map<String, Object> addressBean(Address a) {
        return m("id", a.id, "name", a.name, "phone", a.phone, "regionid", a.regionid, "area", regionName(a.regionid), "address", a.address, "isdefault", a.isdefault);
    }

    Object addressList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Address a : user(r).addresses) list.add(addressBean(a));
        return list;
    }

    Address address(User u, int id) {
        for (Address a : u.addresses) if (a.id == id) return a;
        throw fail("地址不存在");
    }

    void fillAddress(User u, Address a, Req r) {
        a.name = r.s("name");
        a.phone = r.s("phone");
        a.address = r.s("address");
        a.regionid = r.i("regionid", 0);
        if (a.name == null || a.name.isEmpty() || a.address == null || a.address.isEmpty()) throw fail("请填写完整地址");
        if (a.phone == null || !a.phone.matches("1\\d{10}")) throw fail("请输入正确手机号码");
        if (regionName(a.regionid) == null) throw fail("请选择所在地区");
        if (r.i("isdefault", 0) == 1 || u.addresses.isEmpty()) setDefault(u, a);  // 第一个地址即默认地址
    }

    static void setDefault(User u, Address a) {
        for (Address o : u.addresses) o.isdefault = 0;
        a.isdefault = 1;
    }

    Object addressAdd(Req r) {
        User u = user(r);
        Address a = new Address();
        fillAddress(u, a, r);
        a.id = ++seq;
        u.addresses.add(a);
        return null;
    }

    Object addressUpdate(Req r) {
        User u = user(r);
        fillAddress(u, address(u, r.i("id", 0)), r);
        return null;
    }

    Object addressSetDefault(Req r) {
        User u = user(r);
        setDefault(u, address(u, r.i("id", 0)));
        return null;
    }

    Object addressDelete(Req r) {
        User u = user(r);
        Address a = address(u, r.i("id", 0));
        u.addresses.remove(a);
        if (a.isdefault == 1 && !u.addresses.isEmpty()) u.addresses.get(0).isdefault = 1;
        return null;
    }

    /* ---------------- 优惠券 ---------------- */

    Object couponsToTake(Req r) {
        User u = optUser(r);
        List<Coupon> all = new ArrayList<>();
        for (Coupon c : d.coupons) {
            if (valid(c) && c.taken < c.total && (u == null || !u.coupons.contains(c.id) && !u.usedcoupons.contains(c.id))) all.add(c);
        }
        List<Object> list = new ArrayList<>();
        for (Coupon c : page(all, r.i("p", 1))) {
            list.add(m("cid", c.id, "amount", c.amount, "tag", couponTag(c), "name", c.name, "time", couponTime(c), "coupontype", c.coupontype));
        }
        return m("list", list);
    }

    Object takeCoupon(Req r) {
        User u = user(r);
        Coupon c = coupon(r.i("id", 0));
        if (u.coupons.contains(c.id) || u.usedcoupons.contains(c.id)) throw fail("您已领取过该券");
        if (!valid(c)) throw fail("该券已过期");
        if (c.taken >= c.total) throw fail("该券已领完");
        c.taken++;
        u.coupons.add(c.id);
        return null;
    }

    /** type 0 全部，1 现金券，2 积分券 */
    Object myCoupons(Req r) {
        int type = r.i("type", 0);
        List<Object> list = new ArrayList<>();
        for (Coupon c : heldCoupons(user(r))) {
            if (type == 0 || (type == 1 && c.coupontype == 2) || (type == 2 && c.coupontype == 1)) {
                list.add(m("amount", c.amount, "tag", couponTag(c), "name", c.name, "time", couponTime(c), "coupontype", c.coupontype));
            }
        }
        return list;
    }

    /* ---------------- 红包、版本、上传 ---------------- */

    Object redPacketConfig(Req r) {
        User u = optUser(r);
        boolean show = d.redpacket.get("open").getAsBoolean() && d.redpacket.get("count").getAsInt() > 0 && (u == null || !u.redpacket);
        return m("show", show);
    }

    /** 抢到的红包金额记入积分 */
    Object drawRedPacket(Req r) {
        User u = user(r);
        int count = d.redpacket.get("count").getAsInt();
        if (u.redpacket) return m("status", false, "msg", "您已经领取过了");
        if (!d.redpacket.get("open").getAsBoolean() || count <= 0) return m("status", false, "msg", "红包已经被抢完了");
        int min = d.redpacket.get("min").getAsInt(), max = d.redpacket.get("max").getAsInt();
        int amount = min + random.nextInt(max - min + 1);
        d.redpacket.addProperty("count", count - 1);
        u.redpacket = true;
        addPoints(u, amount, "抢红包");
        return m("status", true, "amount", amount);
    }

    Object version(Req r) {
        JsonObject v = d.version;
        if (v.get("code").getAsInt() <= r.i("version", 0)) return null;
        return m("describe", v.get("describe").getAsString(), "url", abs("files/" + v.get("file").getAsString()));
    }

    Object uploadImg(Req r) {
        user(r);
        String data = r.s("data");
        if (data == null || data.isEmpty()) throw fail("图片为空");
        String path = "upload/" + (++seq) + ".jpg";
        uploads.put(path, Base64.getMimeDecoder().decode(data));
        return m("url", path, "showurl", abs(path));
    }
}
