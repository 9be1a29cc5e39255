/*
 * Part of the stand-in mall server (see MallServer): orders, payment requests, comments and
 * exchanges, on the state held by MallState.
 *
 * Order states as the app reads them (menum/OrderStauts): 1 待付款, 2 待发货, 4 待收货, 7 待评价,
 * 8 待追评, 9 已完成, 14 已关闭. WeChat and Alipay requests only answer payment parameters and leave
 * the order unpaid; points payment (buytype 2, and the points part of buytype 1) needs the pay
 * password verified just before and is taken at submit, which marks a points order paid.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.MallState.fail;
import static server.MallState.m;
import static server.MallState.now;
import static server.MallState.r2;

class MallOrders {
    private final MallState s;

    MallOrders(MallState state) {
        s = state;
    }

    /* ---------------- 确认与提交 ---------------- */

    private MallState.Line buyLine(MallState.Req r) {
        int skuid = r.i("skuid", 0), quantity = r.i("quantity", 1);
        if (s.productOfSku(skuid).id != r.i("pid", 0)) throw fail("商品规格不存在");
        if (quantity < 1) throw fail("数量错误");
        return s.line(s.sku(skuid), quantity);
    }

    private List<MallState.CartLine> cartLines(MallState.User u, String cartids) {
        List<MallState.CartLine> list = new ArrayList<>();
        for (int id : MallState.ids(cartids)) {
            MallState.CartLine line = null;
            for (MallState.CartLine l : u.cart) if (l.id == id) line = l;
            if (line == null) throw fail("购物车商品不存在");
            list.add(line);
        }
        if (list.isEmpty()) throw fail("请选择商品");
        return list;
    }

    private List<MallState.Line> lines(List<MallState.CartLine> cart) {
        List<MallState.Line> list = new ArrayList<>();
        for (MallState.CartLine l : cart) list.add(s.line(s.sku(l.skuid), l.quantity));
        return list;
    }

    private Map<Integer, List<MallState.Line>> byShop(List<MallState.Line> lines) {
        Map<Integer, List<MallState.Line>> map = new LinkedHashMap<>();
        for (MallState.Line l : lines) map.computeIfAbsent(s.product(l.productid).shopid, k -> new ArrayList<>()).add(l);
        return map;
    }

    /** 全是积分商品为 true，全不是为 false，混在一起不能结算 */
    private boolean integralOrder(List<MallState.Line> lines) {
        int n = 0;
        for (MallState.Line l : lines) if (s.product(l.productid).isintegral) n++;
        if (n > 0 && n < lines.size()) throw fail("积分商品请单独结算");
        return n > 0;
    }

    private MallState.Address address(MallState.User u, int addressid) {
        return addressid == 0 ? s.defaultAddress(u) : s.address(u, addressid);
    }

    /** 组合支付的现金价，没有组合价的商品按原价 */
    private double groupPrice(MallState.Line l) {
        MallState.Product p = s.product(l.productid);
        return p.groupintegral > 0 ? p.groupprice : l.price;
    }

    private int points(MallState.Line l) {
        MallState.Product p = s.product(l.productid);
        return p.isintegral ? l.integralprice : p.groupintegral;
    }

    private Map<String, Object> couponBean(MallState.Coupon c) {
        return m("cid", c.id, "amount", c.amount, "shoptag", c.shopid == 0 ? "全平台通用" : s.shop(c.shopid).name,
                "time", MallState.couponTime(c), "tag", MallState.couponTag(c), "coupontype", c.coupontype);
    }

    Object confirm(MallState.Req r) {
        MallState.User u = s.user(r);
        List<MallState.Line> lines = r.b("isbuying") ? List.of(buyLine(r)) : lines(cartLines(u, r.s("cartids")));
        boolean integral = integralOrder(lines);
        MallState.Address a = address(u, r.i("addressid", 0));
        List<Object> shoplist = new ArrayList<>();
        double total = 0, groupTotal = 0, freight = 0;
        int points = 0;
        boolean group = !integral;
        StringBuilder tip = new StringBuilder();
        for (Map.Entry<Integer, List<MallState.Line>> e : byShop(lines).entrySet()) {
            MallState.Shop shop = s.shop(e.getKey());
            double amount = 0, groupAmount = 0;
            int count = 0, shopPoints = 0;
            List<Object> list = new ArrayList<>();
            for (MallState.Line l : e.getValue()) {
                count += l.quantity;
                amount += l.price * l.quantity;
                groupAmount += groupPrice(l) * l.quantity;
                shopPoints += points(l) * l.quantity;
                group &= s.product(l.productid).groupintegral > 0;
                int stock = s.sku(l.skuid).stock;
                if (l.quantity > stock) tip.append(tip.length() > 0 ? "；" : "").append(l.title).append(" 库存不足，仅剩").append(stock).append("件");
                list.add(m("title", l.title, "sku", l.sku, "imgurl", s.abs(l.imgurl), "quantity", l.quantity, "price", l.price, "integralprice", l.integralprice));
            }
            double shopFreight = integral ? 0 : MallState.freightOf(shop, amount);
            List<Object> shopcoupon = new ArrayList<>();
            for (MallState.Coupon c : s.heldCoupons(u)) if (!integral && c.shopid == shop.id && c.minamount <= amount) shopcoupon.add(couponBean(c));
            shoplist.add(m("shopid", shop.id, "shopname", shop.name, "count", count, "freight", shopFreight,
                    "freighttext", shopFreight == 0 ? "包邮" : "", "amount", r2(amount), "grouptotalamount", r2(groupAmount),
                    "integralamount", shopPoints, "shopcoupon", shopcoupon, "list", list));
            total += amount;
            groupTotal += groupAmount;
            freight += shopFreight;
            points += shopPoints;
        }
        List<Object> coupons = new ArrayList<>();
        for (MallState.Coupon c : s.heldCoupons(u)) if (!integral && c.shopid == 0 && c.minamount <= total) coupons.add(couponBean(c));
        Object addr = a == null ? null : m("addressid", a.id, "name", a.name, "phone", a.phone, "region", s.regionName(a.regionid), "address", a.address);
        // 用到积分（积分订单或组合支付）时要支付密码
        return m("address", addr, "isintegral", integral, "ispaypwd", integral || group, "isgroup", group,
                "totalamount", r2(total), "grouptotalamount", r2(groupTotal), "integralamount", points, "freight", freight,
                "tiptext", tip.toString(), "coupon", coupons, "shoplist", shoplist);
    }

    Object submit(MallState.Req r) {
        MallState.User u = s.user(r);
        MallState.Line line = buyLine(r);
        Map<Integer, String> remarks = Collections.singletonMap(s.product(line.productid).shopid, r.s("remark"));
        return place(u, r, List.of(line), remarks, new ArrayList<>());
    }

    Object submitCart(MallState.Req r) {
        MallState.User u = s.user(r);
        List<MallState.CartLine> cart = cartLines(u, r.s("ids"));
        Map<Integer, String> remarks = new LinkedHashMap<>();
        for (JsonElement e : r.a("remarks")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("msg")) remarks.put(o.get("shopid").getAsInt(), o.get("msg").getAsString());
        }
        return place(u, r, lines(cart), remarks, cart);
    }

    /** 按店铺拆成订单；返回支付号（一个店铺时即订单号，多个店铺时为 "P" 加第一个订单号） */
    private String place(MallState.User u, MallState.Req r, List<MallState.Line> lines, Map<Integer, String> remarks, List<MallState.CartLine> cart) {
        boolean integral = integralOrder(lines);
        int buytype = integral ? 2 : r.i("buytype", 0);
        if (buytype == 2 && !integral) throw fail("非积分商品不能用积分支付");
        MallState.Address a = address(u, r.i("addressid", 0));
        if (a == null) throw fail("请选择收货地址");
        for (MallState.Line l : lines) {
            if (l.quantity > s.sku(l.skuid).stock) throw fail(l.title + " 库存不足");
            if (buytype == 1 && s.product(l.productid).groupintegral <= 0) throw fail("该订单不支持组合支付");
        }
        List<MallState.Order> orders = new ArrayList<>();
        double total = 0;
        for (Map.Entry<Integer, List<MallState.Line>> e : byShop(lines).entrySet()) {
            MallState.Order o = new MallState.Order();
            o.orderno = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", ++s.seq % 1000);
            o.userid = u.id;
            o.shopid = e.getKey();
            o.time = now();
            o.buytype = buytype;
            o.lines = e.getValue();
            o.address = s.addressSnapshot(a);
            o.remark = remarks.get(o.shopid);
            for (MallState.Line l : o.lines) {
                if (buytype == 0) o.amount += l.price * l.quantity;
                if (buytype == 1) o.amount += groupPrice(l) * l.quantity;
                if (buytype != 0) o.integral += points(l) * l.quantity;
            }
            o.amount = r2(o.amount);
            o.freight = buytype == 2 ? 0 : MallState.freightOf(s.shop(o.shopid), o.lines.stream().mapToDouble(l -> l.price * l.quantity).sum());
            total += o.amount;
            orders.add(o);
        }
        // 优惠券：现金券抵现金（全额支付），积分券抵积分（组合支付）；店铺券用在该店订单，平台券用在第一个订单
        for (JsonElement e : r.a("couponids")) {
            MallState.Coupon c = s.coupon(e.getAsInt());
            if (!u.coupons.contains(c.id) || !MallState.valid(c)) throw fail("优惠券不可用");
            if (buytype == 2 || c.coupontype != (buytype == 0 ? 2 : 1)) throw fail("该支付方式不能使用" + c.name);
            MallState.Order target = c.shopid == 0 ? orders.get(0) : null;
            for (MallState.Order o : orders) if (o.shopid == c.shopid) target = o;
            if (target == null || c.minamount > (c.shopid == 0 ? total : target.amount)) throw fail(c.name + " 不满足使用条件");
            target.discount = r2(Math.min(target.discount + c.amount, buytype == 0 ? target.amount : target.integral));
            target.coupons.add(c.id);
        }
        int points = 0;
        for (MallState.Order o : orders) {
            o.payintegral = buytype == 1 ? o.integral - (int) o.discount : o.integral;
            o.payamount = buytype == 2 ? 0 : r2(o.amount - (buytype == 0 ? o.discount : 0) + o.freight);
            o.state = buytype == 2 ? 2 : 1;
            points += o.payintegral;
        }
        String payno = orders.size() > 1 ? "P" + orders.get(0).orderno : orders.get(0).orderno;
        if (points > 0) {
            if (System.currentTimeMillis() - u.payVerified > 5 * 60_000) throw fail("请先验证支付密码");
            if (u.integral < points) throw fail("积分不足");
            u.payVerified = 0;
            s.addPoints(u, -points, "订单" + payno + (buytype == 2 ? "积分兑换" : "积分支付"));
        }
        for (MallState.Order o : orders) {
            o.payno = payno;
            for (MallState.Line l : o.lines) {
                s.sku(l.skuid).stock -= l.quantity;
                s.product(l.productid).sales += l.quantity;
            }
            for (int cid : o.coupons) {
                u.coupons.remove(Integer.valueOf(cid));
                u.usedcoupons.add(cid);
            }
            s.d.orders.add(o);
        }
        u.cart.removeAll(cart);
        return payno;
    }

    /* ---------------- 订单 ---------------- */

    private MallState.Order order(MallState.User u, String orderno) {
        for (MallState.Order o : s.d.orders) if (o.userid == u.id && !o.deleted && o.orderno.equals(orderno)) return o;
        throw fail("订单不存在");
    }

    Object list(MallState.Req r) {
        MallState.User u = s.user(r);
        int state = r.i("orderstate", 0);
        List<MallState.Order> mine = new ArrayList<>();
        for (MallState.Order o : s.d.orders) if (o.userid == u.id && !o.deleted && (state == 0 || o.state == state)) mine.add(0, o);
        List<Object> list = new ArrayList<>();
        for (MallState.Order o : MallState.page(mine, r.i("p", 1))) {
            List<Object> lines = new ArrayList<>();
            int count = 0;
            for (MallState.Line l : o.lines) {
                count += l.quantity;
                lines.add(m("productid", l.productid, "skuid", l.skuid, "title", l.title, "imgurl", s.abs(l.imgurl),
                        "quantity", l.quantity, "price", l.price, "integralprice", l.integralprice));
            }
            list.add(m("orderno", o.orderno, "shopid", o.shopid, "shopname", s.shop(o.shopid).name, "count", count,
                    "ordertype", o.buytype == 2 ? 2 : 1, "amount", o.buytype == 2 ? o.payintegral : o.payamount,
                    "orderstate", o.state, "isdel", o.state == 6 || o.state == 9 || o.state == 14, "list", lines));
        }
        return m("list", list);
    }

    private MallState.Exchange exchangeOf(String orderno, int productid) {
        for (MallState.Exchange e : s.d.exchanges) if (e.orderno.equals(orderno) && e.productid == productid) return e;
        return null;
    }

    Object detail(MallState.Req r) {
        MallState.Order o = order(s.user(r), r.s("orderno"));
        List<Object> lines = new ArrayList<>();
        for (MallState.Line l : o.lines) {
            boolean exchange = (o.state == 7 || o.state == 8 || o.state == 9) && !s.product(l.productid).isintegral && exchangeOf(o.orderno, l.productid) == null;
            lines.add(m("productid", l.productid, "skuid", l.skuid, "title", l.title, "sku", l.sku, "imgurl", s.abs(l.imgurl),
                    "quantity", l.quantity, "price", l.price, "integralprice", l.integralprice, "isexchange", exchange ? 1 : 0));
        }
        return m("orderno", o.orderno, "shopid", o.shopid, "shopname", s.shop(o.shopid).name, "time", o.time, "orderstate", o.state,
                "buytype", o.buytype, "amount", o.amount, "freight", o.freight, "discount", o.discount, "payamount", o.payamount,
                "integral", o.integral, "payintegral", o.payintegral, "address", o.address, "list", lines);
    }

    /** 关闭订单：库存、销量、优惠券和已付积分退回 */
    private void close(MallState.User u, MallState.Order o, String why) {
        for (MallState.Line l : o.lines) {
            s.sku(l.skuid).stock += l.quantity;
            s.product(l.productid).sales -= l.quantity;
        }
        for (int cid : o.coupons) {
            u.usedcoupons.remove(Integer.valueOf(cid));
            u.coupons.add(cid);
        }
        if (o.payintegral > 0) s.addPoints(u, o.payintegral, "订单" + o.orderno + why + "退回积分");
        o.state = 14;
    }

    Object cancel(MallState.Req r) {
        MallState.User u = s.user(r);
        MallState.Order o = order(u, r.s("orderno"));
        if (o.state != 1) throw fail("该订单不能取消");
        close(u, o, "取消");
        return null;
    }

    Object refund(MallState.Req r) {
        MallState.User u = s.user(r);
        MallState.Order o = order(u, r.s("orderno"));
        if (o.state != 2) throw fail("该订单不能申请退款");
        o.refundreason = r.s("reason");
        o.refundexplain = r.s("explain");
        close(u, o, "退款");
        return null;
    }

    Object delete(MallState.Req r) {
        MallState.Order o = order(s.user(r), r.s("orderno"));
        if (o.state != 6 && o.state != 9 && o.state != 14) throw fail("该订单不能删除");
        o.deleted = true;
        return null;
    }

    Object finish(MallState.Req r) {
        MallState.Order o = order(s.user(r), r.s("orderno"));
        if (o.state != 4) throw fail("该订单不能确认收货");
        o.state = 7;
        return null;
    }

    Object express(MallState.Req r) {
        MallState.Order o = order(s.user(r), r.s("orderno"));
        if (o.express == null) throw fail("暂无物流信息");
        List<Object> list = new ArrayList<>();
        // 轨迹时间按 App 读取的 "时:分 月-日" 给出（如 "09:10 01-07"）
        for (MallState.Track t : o.express.list) list.add(0, m("time", t.time.substring(11, 16) + " " + t.time.substring(5, 10), "context", t.context));
        return m("state", o.express.state, "expressname", o.express.expressname, "expressno", o.express.expressno, "list", list);
    }

    /* ---------------- 支付：只给出支付参数，订单保持未付款 ---------------- */

    private double payAmount(MallState.Req r) {
        MallState.User u = s.user(r);
        String no = r.s("ordreno");
        double total = 0;
        int n = 0;
        for (MallState.Order o : s.d.orders) {
            if (o.userid == u.id && !o.deleted && (o.orderno.equals(no) || o.payno.equals(no))) {
                if (o.state != 1) throw fail("订单状态已改变，无需支付");
                total += o.payamount;
                n++;
            }
        }
        if (n == 0) throw fail("订单不存在");
        return r2(total);
    }

    private static String hash(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Object alipay(MallState.Req r) {
        double amount = payAmount(r);
        String no = r.s("ordreno");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", s.d.pay.getAsJsonObject("alipay").get("appid").getAsString());
        p.put("biz_content", s.gson.toJson(m("out_trade_no", no, "total_amount", String.format("%.2f", amount),
                "subject", "商城订单" + no, "product_code", "QUICK_MSECURITY_PAY")));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        // Alipay's RSA2 sign type means a SHA256withRSA signature made with the merchant's private
        // key. In this stub the sign is only the Base64 of the hex SHA-256 digest of the sorted
        // key=value& string, trailing '&' included. No key is used, so Alipay would not accept
        // this sign.
        String sign = Base64.getEncoder().encodeToString(hash("SHA-256", sb.toString()).getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        p.put("sign", sign);
        for (Map.Entry<String, String> e : p.entrySet()) {
            out.append(out.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    /** 微信支付参数（WeChatPaymentBean 的 JSON 字符串），签名按微信的 MD5 规则 */
    Object wxpay(MallState.Req r) {
        payAmount(r);
        JsonObject wx = s.d.pay.getAsJsonObject("wechat");
        Map<String, String> p = new TreeMap<>();
        p.put("appid", wx.get("appid").getAsString());
        p.put("partnerid", wx.get("partnerid").getAsString());
        // WeChat Pay hands out prepayid from its own unified order call. This stub makes one up
        // locally from the current time and an MD5 of the order number and a random long, so it
        // stands for no real WeChat payment.
        p.put("prepayid", "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + hash("MD5", r.s("ordreno") + s.random.nextLong()).substring(0, 18));
        p.put("noncestr", hash("MD5", String.valueOf(s.random.nextLong())));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        p.put("sign", hash("MD5", sb + "key=" + wx.get("key").getAsString()).toUpperCase());
        p.remove("package");
        return s.gson.toJson(p);
    }

    /* ---------------- 评价 ---------------- */

    private MallState.Comment commentOf(String orderno, int pid, int skuid) {
        for (MallState.Comment c : s.d.comments) if (orderno.equals(c.orderno) && c.productid == pid && c.skuid == skuid) return c;
        return null;
    }

    Object commentProducts(MallState.Req r) {
        MallState.Order o = order(s.user(r), r.s("orderno"));
        if (o.state != 7 && o.state != 8) throw fail("该订单不能评价");
        List<Object> list = new ArrayList<>();
        for (MallState.Line l : o.lines) {
            MallState.Comment c = commentOf(o.orderno, l.productid, l.skuid);
            list.add(m("pid", l.productid, "skuid", l.skuid, "titel", l.title, "img", s.abs(l.imgurl),
                    "comment", c == null ? null : m("leve", MallState.levelText(c.level))));
        }
        return list;
    }

    /** 待评价时写评价（type 0 匿名），待追评时写追评 */
    Object commentAdd(MallState.Req r) {
        MallState.User u = s.user(r);
        MallState.Order o = order(u, r.s("orderno"));
        if (o.state != 7 && o.state != 8) throw fail("该订单不能评价");
        if (r.a("list").size() == 0) throw fail("请填写评价");
        List<MallState.Comment> added = new ArrayList<>();
        for (JsonElement e : r.a("list")) {
            JsonObject it = e.getAsJsonObject();
            int pid = it.get("pid").getAsInt(), skuid = it.get("skuid").getAsInt();
            boolean inOrder = false;
            for (MallState.Line l : o.lines) inOrder |= l.productid == pid && l.skuid == skuid;
            if (!inOrder) throw fail("订单中没有该商品");
            MallState.Comment c = new MallState.Comment();
            c.content = it.has("content") && !it.get("content").isJsonNull() ? it.get("content").getAsString() : "";
            c.createtime = now();
            if (it.has("imgs")) for (JsonElement img : it.getAsJsonArray("imgs")) c.imgs.add(img.getAsString());
            if (o.state == 8) {
                MallState.Comment first = commentOf(o.orderno, pid, skuid);
                if (first != null) first.child = c;
                continue;
            }
            c.orderno = o.orderno;
            c.productid = pid;
            c.skuid = skuid;
            c.userid = u.id;
            c.level = it.has("level") ? Math.max(1, Math.min(3, it.get("level").getAsInt())) : 1;
            boolean anonymous = r.i("type", 1) == 0;
            c.nick = anonymous ? "匿名用户" : u.nick;
            c.userhead = anonymous ? "" : u.headimg;
            added.add(c);
        }
        s.d.comments.addAll(added);
        o.state = o.state == 7 ? 8 : 9;
        return null;
    }

    /* ---------------- 换货 ---------------- */

    private static final String[][] EXCHANGE_STATUS = {{}, {"待审核", "商家正在审核您的申请"}, {"待寄回", "审核通过，请将商品寄回"},
            {"处理中", "商家收到寄回的商品后为您换货"}, {"已完成", "换货已完成"}};

    private MallState.Exchange exchange(MallState.User u, int id) {
        for (MallState.Exchange e : s.d.exchanges) if (e.id == id && e.userid == u.id) return e;
        throw fail("换货申请不存在");
    }

    private MallState.Line lineOf(MallState.Exchange e) {
        for (MallState.Order o : s.d.orders) {
            if (o.orderno.equals(e.orderno)) for (MallState.Line l : o.lines) if (l.productid == e.productid) return l;
        }
        throw fail("订单不存在");
    }

    /** 这里没有商家审核，申请提交即通过，等用户寄回 */
    Object exchangeApply(MallState.Req r) {
        MallState.User u = s.user(r);
        MallState.Order o = order(u, r.s("orderno"));
        int pid = r.i("productid", 0), quantity = r.i("quantity", 1);
        if (o.state != 7 && o.state != 8 && o.state != 9) throw fail("该订单不能申请换货");
        MallState.Line line = null;
        for (MallState.Line l : o.lines) if (l.productid == pid) line = l;
        if (line == null) throw fail("订单中没有该商品");
        if (quantity < 1 || quantity > line.quantity) throw fail("申请数量错误");
        if (exchangeOf(o.orderno, pid) != null) throw fail("该商品已申请换货");
        MallState.Exchange e = new MallState.Exchange();
        e.id = ++s.seq;
        e.userid = u.id;
        e.orderno = o.orderno;
        e.productid = pid;
        e.skuid = line.skuid;
        e.quantity = quantity;
        e.reason = r.s("reason");
        e.explain = r.s("explain");
        for (JsonElement p : r.a("photos")) e.photos.add(p.getAsString());
        e.time = now();
        e.status = 2;
        s.d.exchanges.add(e);
        return null;
    }

    Object exchangeList(MallState.Req r) {
        MallState.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (MallState.Exchange e : s.d.exchanges) {
            if (e.userid != u.id) continue;
            MallState.Line l = lineOf(e);
            list.add(0, m("id", e.id, "shopname", s.shop(s.product(e.productid).shopid).name, "status", EXCHANGE_STATUS[e.status][0],
                    "statustext", EXCHANGE_STATUS[e.status][1], "buttontext", e.status == 2 ? "去寄回" : "查看详情", "buttonstatus", e.status,
                    "productinfo", m("title", l.title, "sku", l.sku, "saleprice", l.price, "pic", s.abs(l.imgurl))));
        }
        return list;
    }

    Object exchangeDetail(MallState.Req r) {
        MallState.Exchange e = exchange(s.user(r), r.i("id", 0));
        MallState.Line l = lineOf(e);
        return m("orderno", e.orderno, "status", e.status, "statustext", EXCHANGE_STATUS[e.status][1], "reason", e.reason,
                "time", e.time, "expressno", e.expressno == null ? "" : e.expressno,
                "productinfo", m("pic", s.abs(l.imgurl), "title", l.title, "sku", l.sku));
    }

    Object exchangeSendPage(MallState.Req r) {
        MallState.Exchange e = exchange(s.user(r), r.i("id", 0));
        MallState.Shop shop = s.shop(s.product(e.productid).shopid);
        return m("express", s.d.express, "address", shop.returnaddress, "contacts", shop.contacts, "tel", shop.tel);
    }

    Object exchangeSend(MallState.Req r) {
        MallState.Exchange e = exchange(s.user(r), r.i("id", 0));
        if (e.status != 2) throw fail("该申请不需要寄回");
        String name = r.s("expressname"), no = r.s("expressno");
        if (name == null || name.isEmpty() || no == null || no.isEmpty()) throw fail("请填写物流信息");
        e.expressname = name;
        e.expressno = no;
        e.status = 3;
        return null;
    }
}
