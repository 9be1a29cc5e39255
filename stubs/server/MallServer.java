/*
 * Stand-in for the mall server that ApiService talks to, which can't be had here: a small working
 * replacement on the JDK's HTTP server and Gson. It answers every ApiService path that a
 * RetrofitClient call reaches, in the app's envelope {"status":200,"message":..,"data":..}
 * (status 401 when a user path has no valid "token" header). State is held in memory, seeded from
 * stubs/server/mall-data.json (or the file named by the system property "mall.data"); see
 * MallState and MallOrders. It also serves the files its answers name: uploaded images (upload/),
 * the new version's file (files/), placeholder images (img/) and product detail pages (detail/).
 * Binds 127.0.0.1 only. Run: java -cp <gson.jar>:<classes> server.MallServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class MallServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Function<MallState.Req, Object>> routes = new HashMap<>();
    private MallState state;

    private MallServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    }

    /** 在给定端口启动（0 为任一空闲端口） */
    public static MallServer start(int port) throws IOException {
        MallServer s = new MallServer(port);
        s.state = new MallState(System.getProperty("mall.data", "stubs/server/mall-data.json"), s.baseUrl());
        s.routes();
        s.server.createContext("/", s::handle);
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void routes() {
        MallState st = state;
        MallOrders od = new MallOrders(st);
        // 账号
        routes.put("POST login", st::login);
        routes.put("POST register", st::register);
        routes.put("POST forgotpassword", st::forgotPassword);
        routes.put("GET getregisterdescribe", st::registerDescribe);
        routes.put("POST captcha", st::captcha);
        routes.put("GET user", st::userInfo);
        routes.put("POST user/update", st::updateUser);
        routes.put("GET user/integral", st::integralList);
        routes.put("GET issetpaypassword", st::isSetPayPwd);
        routes.put("POST verifypaypassword", st::verifyPayPwd);
        routes.put("POST setpaypassword", st::setPayPwd);
        routes.put("POST Jpush/RegCode", st::regCode);
        routes.put("POST Jpush/DelCode", st::delCode);
        // 首页、分类、商品、店铺、评论
        routes.put("GET index", st::index);
        routes.put("GET category", st::category);
        routes.put("POST product/list", st::productList);
        routes.put("GET product/info", st::productInfo);
        routes.put("GET product/integerproductlist", st::integralProducts);
        routes.put("GET shop/index", st::shopIndex);
        routes.put("POST Shop/products", st::shopProducts);
        routes.put("GET shop/category", st::shopCategory);
        routes.put("GET shop/info", st::shopInfo);
        routes.put("GET comment/filter", st::commentFilter);
        routes.put("POST comment/list", st::commentList);
        routes.put("POST comment/productlist", od::commentProducts);
        routes.put("POST comment/add", od::commentAdd);
        // 购物车
        routes.put("POST cart/add", st::cartAdd);
        routes.put("POST cart/adds", st::cartAdds);
        routes.put("GET cart/my", st::cartMy);
        routes.put("POST cart/del", st::cartDel);
        routes.put("POST cart/update", st::cartUpdate);
        // 地址
        routes.put("GET address/area", st::regions);
        routes.put("POST address/list", st::addressList);
        routes.put("POST address/add", st::addressAdd);
        routes.put("POST address/update", st::addressUpdate);
        routes.put("POST address/setdefault", st::addressSetDefault);
        routes.put("POST address/delete", st::addressDelete);
        // 订单、支付
        routes.put("POST order/buy", od::confirm);
        routes.put("POST order/submit", od::submit);
        routes.put("POST order/submitcart", od::submitCart);
        routes.put("POST order/mylist", od::list);
        routes.put("GET order/detail", od::detail);
        routes.put("POST order/cancel", od::cancel);
        routes.put("POST order/delete", od::delete);
        routes.put("POST order/finish", od::finish);
        routes.put("GET order/express", od::express);
        routes.put("POST order/refund", od::refund);
        routes.put("POST pay/alipay", od::alipay);
        routes.put("POST pay/wxpay", od::wxpay);
        // 换货
        routes.put("POST exchange/apply", od::exchangeApply);
        routes.put("GET exchange/list", od::exchangeList);
        routes.put("GET exchange/details", od::exchangeDetail);
        routes.put("GET exchange/sendpage", od::exchangeSendPage);
        routes.put("POST exchange/send", od::exchangeSend);
        // 优惠券、红包、版本、上传
        routes.put("GET coupon", st::couponsToTake);
        routes.put("POST coupon", st::takeCoupon);
        routes.put("GET user/coupon", st::myCoupons);
        routes.put("GET Activity/GetRedPacketConfig", st::redPacketConfig);
        routes.put("GET Activity/GetRedPackets", st::drawRedPacket);
        routes.put("GET version", st::version);
        routes.put("POST uploadimg", st::uploadImg);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && serveFile(ex, path)) return;
            Function<MallState.Req, Object> route = routes.get(method + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject params = new JsonObject();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) params.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) new JsonParser().parse(body).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (state) {
                try {
                    Object data = route.apply(new MallState.Req(params, ex.getRequestHeaders().getFirst("token")));
                    reply.put("status", 200);
                    reply.put("message", "success");
                    reply.put("data", data);
                } catch (MallState.ApiError e) {
                    reply.put("status", e.status);
                    reply.put("message", e.getMessage());
                    reply.put("data", null);
                }
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 答复里用到的文件：上传的图片、新版本文件、占位图片、商品详情页 */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("upload/")) {
            byte[] bytes;
            synchronized (state) {
                bytes = state.uploads.get(path);
            }
            if (bytes == null) return false;
            send(ex, 200, "image/jpeg", bytes);
        } else if (path.startsWith("files/")) {
            JsonObject v = state.d.version;
            if (!path.equals("files/" + v.get("file").getAsString())) return false;
            byte[] bytes = new byte[v.get("size").getAsInt()];
            byte[] mark = ("mall " + v.get("name").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) bytes[i] = mark[i % mark.length];
            send(ex, 200, "application/vnd.android.package-archive", bytes);
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            // 占位图：按文件名取一种颜色的纯色图
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
            g.fillRect(0, 0, 160, 160);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (path.startsWith("detail/")) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
            synchronized (state) {
                MallState.Product p;
                try {
                    p = state.product(Integer.parseInt(path.substring(7)));
                } catch (RuntimeException e) {
                    return false;
                }
                html.append("<h3>").append(p.title).append("</h3><p>").append(p.advertisement).append("</p>");
                for (String img : p.imgs) html.append("<img style=\"width:100%\" src=\"").append(state.abs(img)).append("\"/>");
            }
            send(ex, 200, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
