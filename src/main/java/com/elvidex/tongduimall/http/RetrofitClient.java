/*
 * Single entry point for server calls. getInstance keeps one client and rebuilds it for a
 * different application context; its OkHttp stack adds the current header map to each request and
 * logs bodies, and Retrofit builds ApiService against a base URL that a system property can
 * override. Endpoint methods turn the caller's map into query parameters or a JSON body, and
 * toSubscribe runs the call on the io scheduler, unwraps the BaseResponse envelope through
 * BaseSubscriber.unwrap and delivers the data on the main thread. download skips the envelope and
 * writes the raw body to disk.
 */
package com.elvidex.tongduimall.http;

import android.content.Context;
import android.text.TextUtils;

import com.elvidex.tongduimall.api.ApiService;
import com.elvidex.tongduimall.base.BaseResponse;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.CallBack;
import com.elvidex.tongduimall.model.AddressBean;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CategoryBean;
import com.elvidex.tongduimall.model.CommentFilterBean;
import com.elvidex.tongduimall.model.CommentProductBean;
import com.elvidex.tongduimall.model.CouponBean;
import com.elvidex.tongduimall.model.CouponGetBean;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.ExpressBean;
import com.elvidex.tongduimall.model.HomePageBean;
import com.elvidex.tongduimall.model.IntegralProductBean;
import com.elvidex.tongduimall.model.LoginBean;
import com.elvidex.tongduimall.model.NewVersionBean;
import com.elvidex.tongduimall.model.OrderConfirmBean;
import com.elvidex.tongduimall.model.OrderDetailBean;
import com.elvidex.tongduimall.model.OrderListBean;
import com.elvidex.tongduimall.model.ProductCommentBean;
import com.elvidex.tongduimall.model.ProductDetailBean;
import com.elvidex.tongduimall.model.ProductListBean;
import com.elvidex.tongduimall.model.RegionBean;
import com.elvidex.tongduimall.model.RegisterBean;
import com.elvidex.tongduimall.model.RegisterdescribeBean;
import com.elvidex.tongduimall.model.SendPageBean;
import com.elvidex.tongduimall.model.ShopCategoryBean;
import com.elvidex.tongduimall.model.ShopIndexBean;
import com.elvidex.tongduimall.model.ShopInfoBean;
import com.elvidex.tongduimall.model.ShopProductBean;
import com.elvidex.tongduimall.model.UploadResultBean;
import com.elvidex.tongduimall.model.UserInfoBean;
import com.elvidex.tongduimall.model.UserIntegralBean;
import com.elvidex.tongduimall.utils.DownLoadManager;
import com.elvidex.tongduimall.utils.SpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求入口：封装 ApiService，请求在 io 线程执行，结果在主线程交给 BaseSubscriber
 */
public class RetrofitClient {
    /**
     * 服务器地址的设置项，未设置时用 ApiService.BASE_URL
     */
    public static final String BASE_URL_PROPERTY = "mall.base_url";

    /**
     * Content type for the bodies built by json(), so the server reads them as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built client to
     * other threads.
     */
    private static volatile RetrofitClient sInstance;

    private Context mContext;
    private ApiService apiService;
    /**
     * One Gson instance serializes every JSON body built by json().
     */
    private Gson gson = new Gson();
    // 每个请求都带上的头部（token、User-Agent）
    private volatile Map<String, String> headers = new HashMap<>();

    public static RetrofitClient getInstance(Context context) {
        // Prefers the application context, so the long-lived singleton does not hold on to an
        // activity; calls from two activities of the same app therefore get the same client.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 每个 Application 一个实例
        if (sInstance == null || sInstance.mContext != appContext) {
            synchronized (RetrofitClient.class) {
                // Checked again inside the lock, so two threads that both saw a missing or stale
                // instance build only one client; a different application context replaces the old
                // instance.
                if (sInstance == null || sInstance.mContext != appContext) {
                    sInstance = new RetrofitClient(appContext);
                }
            }
        }
        return sInstance;
    }

    private RetrofitClient(Context context) {
        mContext = context;
        // 上次登录保存的 token 在重启后继续使用
        String token = SpUtils.getAuthorization(context);
        // With no saved token, headers stays the empty map, so requests go out without token or
        // User-Agent until changeApiHeader supplies them.
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> saved = new HashMap<>();
            saved.put("token", token);
            saved.put("User-Agent", "android");
            headers = saved;
        }

        // Connect and read each time out after 5000 ms, five seconds. The header interceptor is
        // added before the logging one, so the logged requests already carry the added headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The headers field is read on each request, so a map swapped in by
                        // changeApiHeader applies from the next request on without rebuilding the
                        // client; header() replaces any header of the same name the call already
                        // set.
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();

        // Retrofit tries converters in order, so the scalars converter takes String and primitive
        // types as plain text and Gson handles the rest. The base URL comes from the system
        // property when it is set, otherwise from ApiService.BASE_URL, and Retrofit rejects a base
        // URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, ApiService.BASE_URL))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public RetrofitClient createBaseApi() {
        // Returns this same instance unchanged, so it only lets callers chain on to an endpoint
        // method.
        return this;
    }

    /**
     * 替换请求头（登录成功后带上新的 token）
     */
    public void changeApiHeader(Map<String, String> headers) {
        // Copies the caller's map, so later changes to it do not reach the headers in use. The
        // whole map is replaced, so any header missing from the new map, such as User-Agent, is no
        // longer sent.
        this.headers = new HashMap<>(headers);
    }

    // 请求在 io 线程执行，服务器外壳拆开后在主线程回调
    private <T> void toSubscribe(Observable<BaseResponse<T>> observable, BaseSubscriber<T> subscriber) {
        // flatMap turns each envelope into a stream of its data through BaseSubscriber.unwrap, so
        // the subscriber only sees T. subscribeOn puts the network call on the io scheduler and
        // observeOn moves the callbacks to the main thread, where views may be touched.
        observable.flatMap(BaseSubscriber.<T>unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 作为查询参数发送
    private Map<String, Object> query(Map<String, ?> map) {
        // Copies into a new map typed for Retrofit's query map; the copy is shallow, so the values
        // are still the caller's objects.
        return new HashMap<String, Object>(map);
    }

    // 作为 JSON 请求体发送
    private RequestBody json(Map<String, ?> map) {
        // Gson writes the whole map as one JSON object, e.g. a map holding page mapped to 1
        // becomes {"page":1}.
        return RequestBody.create(JSON, gson.toJson(map));
    }

    /* ---------------- 账号 ---------------- */

    public void login(Map<String, ?> map, BaseSubscriber<LoginBean> subscriber) {
        // Login sends its fields as query parameters, while register and forgetPwd send a JSON
        // body; each method's choice must match how the ApiService method takes its argument.
        toSubscribe(apiService.login(query(map)), subscriber);
    }

    public void register(Map<String, ?> map, BaseSubscriber<RegisterBean> subscriber) {
        toSubscribe(apiService.register(json(map)), subscriber);
    }

    public void forgetPwd(Map<String, ?> map, BaseSubscriber<RegisterBean> subscriber) {
        toSubscribe(apiService.forgetPwd(json(map)), subscriber);
    }

    public void getregisterdescribe(BaseSubscriber<RegisterdescribeBean> subscriber) {
        toSubscribe(apiService.getRegisterdescribe(), subscriber);
    }

    public void getCode(Map<String, ?> map, BaseSubscriber<String> subscriber) {
        // The verification request returns its data as a plain string.
        toSubscribe(apiService.getCode(query(map)), subscriber);
    }

    /* ---------------- 首页、分类、店铺、商品 ---------------- */

    @SuppressWarnings("unchecked")
    public void getHomeData(BaseSubscriber<ArrayList<HomePageBean>> subscriber) {
        // Gson 把 List 解析成 ArrayList
        toSubscribe((Observable) apiService.getHomeData(), subscriber);
    }

    public void getCategory(BaseSubscriber<List<CategoryBean>> subscriber) {
        toSubscribe(apiService.getCategory(), subscriber);
    }

    public void getShopIndex(Map<String, ?> map, BaseSubscriber<ShopIndexBean> subscriber) {
        toSubscribe(apiService.getShopIndex(query(map)), subscriber);
    }

    public void getShopProduct(Map<String, ?> map, BaseSubscriber<ShopProductBean> subscriber) {
        // Shop products and product lists go out as JSON bodies, unlike the other shop and product
        // lookups here, which use query parameters.
        toSubscribe(apiService.getShopProduct(json(map)), subscriber);
    }

    public void getShopCategory(Map<String, ?> map, BaseSubscriber<List<ShopCategoryBean>> subscriber) {
        toSubscribe(apiService.getShopCategory(query(map)), subscriber);
    }

    public void getShopInfo(Map<String, ?> map, BaseSubscriber<ShopInfoBean> subscriber) {
        toSubscribe(apiService.getShopInfo(query(map)), subscriber);
    }

    public void getProductList(Map<String, ?> map, BaseSubscriber<ProductListBean> subscriber) {
        toSubscribe(apiService.getProductList(json(map)), subscriber);
    }

    public void getProductDetail(Map<String, ?> map, BaseSubscriber<ProductDetailBean> subscriber) {
        toSubscribe(apiService.getProductDetail(query(map)), subscriber);
    }

    public void getIntegralProductList(Map<String, ?> map, BaseSubscriber<IntegralProductBean> subscriber) {
        toSubscribe(apiService.getIntegralProductList(query(map)), subscriber);
    }

    /* ---------------- 购物车 ---------------- */

    public void addToCart(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        // addToCart uses query parameters and addToCarts a JSON body; both take the data as Object
        // and ignore its shape.
        toSubscribe(apiService.addToCart(query(map)), subscriber);
    }

    public void addToCarts(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.addToCarts(json(map)), subscriber);
    }

    public void getCartList(BaseSubscriber<CartBean> subscriber) {
        toSubscribe(apiService.getCartList(), subscriber);
    }

    public void deleteCart(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.deleteCart(query(map)), subscriber);
    }

    public void updateCart(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.updateCart(query(map)), subscriber);
    }

    /* ---------------- 用户 ---------------- */

    public void getUserInfo(Map<String, ?> map, BaseSubscriber<UserInfoBean> subscriber) {
        toSubscribe(apiService.getUserInfo(query(map)), subscriber);
    }

    public void updateUserInfo(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.updateUserInfo(json(map)), subscriber);
    }

    public void getIntegralList(Map<String, ?> map, BaseSubscriber<UserIntegralBean> subscriber) {
        toSubscribe(apiService.getUserIntegralList(query(map)), subscriber);
    }

    public void uploadImg(Map<String, ?> map, BaseSubscriber<UploadResultBean> subscriber) {
        // Sent as JSON, so the map's image value is written by Gson like any other field.
        toSubscribe(apiService.uploadImg(json(map)), subscriber);
    }

    public void getVersionInfo(Map<String, ?> map, BaseSubscriber<NewVersionBean> subscriber) {
        toSubscribe(apiService.getVersionInfo(query(map)), subscriber);
    }

    /* ---------------- 地址 ---------------- */

    public void getRegionArea(BaseSubscriber<List<RegionBean>> subscriber) {
        toSubscribe(apiService.getRegionArea(), subscriber);
    }

    public void getAddressList(BaseSubscriber<List<AddressBean>> subscriber) {
        toSubscribe(apiService.getAddressList(), subscriber);
    }

    public void addAddress(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.addAddress(json(map)), subscriber);
    }

    public void editAddress(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.editAddress(json(map)), subscriber);
    }

    public void setDefaultAddress(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        // Setting the default address and deleting an address use query parameters, while adding
        // and editing send the whole address as JSON.
        toSubscribe(apiService.setDefaultAddress(query(map)), subscriber);
    }

    public void deleteAddress(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.deleteAddress(query(map)), subscriber);
    }

    /* ---------------- 订单 ---------------- */

    public void getOrderList(Map<String, ?> map, BaseSubscriber<OrderListBean> subscriber) {
        // Listing, confirming, submitting and refunding orders send JSON bodies; the single-order
        // actions further down use query parameters.
        toSubscribe(apiService.getOrderList(json(map)), subscriber);
    }

    public void getOrderConfirm(Map<String, ?> map, BaseSubscriber<OrderConfirmBean> subscriber) {
        toSubscribe(apiService.confirmOrder(json(map)), subscriber);
    }

    public void submitOrder(Map<String, ?> map, BaseSubscriber<String> subscriber) {
        // Both submit calls return their data as a plain string.
        toSubscribe(apiService.submitOrder(json(map)), subscriber);
    }

    public void submitOrderCart(Map<String, ?> map, BaseSubscriber<String> subscriber) {
        toSubscribe(apiService.submitOrderCart(json(map)), subscriber);
    }

    public void submitRefund(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.submitRefund(json(map)), subscriber);
    }

    public void deleteOrder(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        // Deleting, viewing, finishing, cancelling and tracking one order all send query
        // parameters.
        toSubscribe(apiService.deleteOrder(query(map)), subscriber);
    }

    public void orderDetail(Map<String, ?> map, BaseSubscriber<OrderDetailBean> subscriber) {
        toSubscribe(apiService.orderDetail(query(map)), subscriber);
    }

    public void finishOrder(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.finishOrder(query(map)), subscriber);
    }

    public void cancelOrder(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.cancelOrder(query(map)), subscriber);
    }

    public void orderExpress(Map<String, ?> map, BaseSubscriber<ExpressBean> subscriber) {
        toSubscribe(apiService.orderExpress(query(map)), subscriber);
    }

    /* ---------------- 评价 ---------------- */

    public void getCommentList(Map<String, ?> map, BaseSubscriber<List<CommentProductBean>> subscriber) {
        toSubscribe(apiService.getCommentList(query(map)), subscriber);
    }

    public void getCommentFilter(Map<String, ?> map, BaseSubscriber<List<CommentFilterBean>> subscriber) {
        toSubscribe(apiService.getCommentFilter(query(map)), subscriber);
    }

    public void getProductComment(Map<String, ?> map, BaseSubscriber<ProductCommentBean> subscriber) {
        // Product comments are fetched with a JSON body, while the other comment lookups use query
        // parameters.
        toSubscribe(apiService.getProductComment(json(map)), subscriber);
    }

    public void submitComment(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.submitComment(json(map)), subscriber);
    }

    /* ---------------- 兑换 ---------------- */

    public void getExchangeDetail(Map<String, ?> map, BaseSubscriber<ExchangeDetailBean> subscriber) {
        toSubscribe(apiService.exchangeDetail(query(map)), subscriber);
    }

    public void getExchangeList(BaseSubscriber<List<ExchangeListBean>> subscriber) {
        toSubscribe(apiService.exchangeList(), subscriber);
    }

    public void submitExchange(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        // submitExchange posts JSON, while the send step and its info page use query parameters.
        toSubscribe(apiService.submitExchange(json(map)), subscriber);
    }

    public void submitExchangeSend(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.exchangeSend(query(map)), subscriber);
    }

    public void getExchangeSendInfo(Map<String, ?> map, BaseSubscriber<SendPageBean> subscriber) {
        toSubscribe(apiService.exchangeSendInfo(query(map)), subscriber);
    }

    /* ---------------- 支付 ---------------- */

    public void getAliPayment(Map<String, ?> map, BaseSubscriber<String> subscriber) {
        // Both payment calls return their data as a string and take query parameters.
        toSubscribe(apiService.getAliPayment(query(map)), subscriber);
    }

    public void getWeChatPayment(Map<String, ?> map, BaseSubscriber<String> subscriber) {
        toSubscribe(apiService.getWeChatPayment(query(map)), subscriber);
    }

    public void isSetPayPwd(BaseSubscriber<Boolean> subscriber) {
        toSubscribe(apiService.isSetPayPwd(), subscriber);
    }

    public void verifyPayPwd(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.verifyPayPwd(query(map)), subscriber);
    }

    public void setPayPwd(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.setPayPwd(query(map)), subscriber);
    }

    /* ---------------- 推送 ---------------- */

    public void regCode(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.regCode(query(map)), subscriber);
    }

    public void delCode(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.delCode(query(map)), subscriber);
    }

    /* ---------------- 优惠券 ---------------- */

    public void getCouponList(Map<String, ?> map, BaseSubscriber<CouponGetBean> subscriber) {
        toSubscribe(apiService.getCouponList(query(map)), subscriber);
    }

    public void getMyCouponList(Map<String, ?> map, BaseSubscriber<List<CouponBean>> subscriber) {
        toSubscribe(apiService.getMyCouponList(query(map)), subscriber);
    }

    public void getCoupon(Map<String, ?> map, BaseSubscriber<Object> subscriber) {
        toSubscribe(apiService.getCoupon(query(map)), subscriber);
    }

    /* ---------------- 红包 ---------------- */

    @SuppressWarnings("unchecked")
    public void getRedPacket(BaseSubscriber<Map<String, Object>> subscriber) {
        // data 为 JSON 对象，Gson 解析成 Map
        toSubscribe((Observable) apiService.getRedPacket(), subscriber);
    }

    @SuppressWarnings("unchecked")
    public void getRedPacketConfig(BaseSubscriber<Map<String, Object>> subscriber) {
        // The raw Observable cast lets this response go to a subscriber typed for Map data, as in
        // getRedPacket.
        toSubscribe((Observable) apiService.getRedPacketConfig(), subscriber);
    }

    /* ---------------- 下载 ---------------- */

    /**
     * 以流的方式下载文件，由 DownLoadManager 在 io 线程写入本地并回调 callBack（开始、进度、成功、完成）
     */
    public void download(String url, final CallBack callBack) {
        // Bypasses toSubscribe: the raw ResponseBody is not unwrapped from an envelope and no
        // observeOn is set, so onNext and the disk write both run on the io scheduler.
        apiService.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        DownLoadManager.getInstance(callBack).writeResponseBodyToDisk(mContext, responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures go straight to callBack.onError; an exception
                        // thrown while writing inside onNext also ends up here, because RxJava
                        // routes exceptions thrown from onNext to onError.
                        callBack.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
