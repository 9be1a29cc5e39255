/*
 * Declares the Retrofit endpoints of the mall server: each method pairs an HTTP verb and a
 * relative path with a call whose reply is typed as BaseResponse of a model, except the upload and
 * download methods, which return the raw ResponseBody. Arguments travel three ways: a QueryMap
 * puts every entry into the URL query string even on POST, a Body RequestBody is sent unchanged
 * with the media type the caller built it with, and Multipart parts carry uploads. Methods
 * returning Observable need an RxJava call adapter on the Retrofit instance and send nothing until
 * subscribed, while those returning Call must be executed or enqueued by the caller. The generic
 * executeGet, executePost and json methods put the caller's path into a single {url} segment,
 * which Retrofit percent-encodes, and leave the payload typed as Object.
 */
package com.elvidex.tongduimall.api;

import com.elvidex.tongduimall.base.BaseResponse;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit implements this interface from its annotations, and its String fields are implicitly
 * public static final constants.
 */
public interface ApiService {
    String BASE_URL = "https://app.mall.example/";
    /**
     * A full page address on the same host rather than a relative endpoint; no method in this
     * interface uses it.
     */
    String KEFU_URL = "https://app.mall.example/H5/Chat/MobileChat";

    /**
     * GET请求
     */
    @GET("{url}")
    Observable<BaseResponse<Object>> executeGet(@Path(value = "url") String pageName, @QueryMap Map<String, Object> maps);


    /**
     * POST请求
     */
    @POST("{url}")
    Observable<BaseResponse<Object>> executePost(@Path(value = "url") String pageName, @QueryMap Map<String, Object> maps);

    /**
     * JSON请求
     */
    @POST("{url}")
    Observable<BaseResponse<Object>> json(@Path(value = "url") String pageName, @Body RequestBody map);

    /**
     * On this POST the QueryMap becomes the query string, e.g. a map with keys a and b sends
     * login?a=..&b=.. with an empty body; values are turned into text with toString, and a null
     * key or value makes Retrofit throw when the request is built.
     */
    @POST("login")
    Observable<BaseResponse<LoginBean>> login(@QueryMap Map<String, Object> map);

    /**
     * The caller builds the RequestBody, so its media type and encoding are whatever the caller
     * chose, and Retrofit sends the bytes unchanged.
     */
    @POST("register")
    Observable<BaseResponse<RegisterBean>> register(@Body RequestBody map);

    /**
     * Reuses RegisterBean as its reply model, so the same class parses both the register and the
     * password reset replies.
     */
    @POST("forgotpassword")
    Observable<BaseResponse<RegisterBean>> forgetPwd(@Body RequestBody map);

    @GET("getregisterdescribe")
    Observable<BaseResponse<RegisterdescribeBean>> getRegisterdescribe();

    /**
     * The payload is typed as a plain String, not a model class.
     */
    @POST("captcha")
    Observable<BaseResponse<String>> getCode(@QueryMap Map<String, Object> map);

    /**
     * Takes no arguments, and the payload must parse as a list of HomePageBean, not as a single
     * object.
     */
    @GET("index")
    Observable<BaseResponse<List<HomePageBean>>> getHomeData();

    @GET("shop/index")
    Observable<BaseResponse<ShopIndexBean>> getShopIndex(@QueryMap Map<String, Object> maps);

    /**
     * The path is spelled with a capital S, unlike the other shop paths, and Retrofit sends it
     * exactly as written.
     */
    @POST("Shop/products")
    Observable<BaseResponse<ShopProductBean>> getShopProduct(@Body RequestBody map);

    @GET("shop/category")
    Observable<BaseResponse<List<ShopCategoryBean>>> getShopCategory(@QueryMap Map<String, Object> maps);

    @GET("shop/info")
    Observable<BaseResponse<ShopInfoBean>> getShopInfo(@QueryMap Map<String, Object> maps);

    /**
     * Filters go in a caller-built body here, whereas the shop GET calls above send theirs as
     * query parameters.
     */
    @POST("product/list")
    Observable<BaseResponse<ProductListBean>> getProductList(@Body RequestBody map);

    @GET("category")
    Observable<BaseResponse<List<CategoryBean>>> getCategory();

    /**
     * A single cart add sends its fields as query parameters, while cart/adds below takes a
     * caller-built body.
     */
    @POST("cart/add")
    Observable<BaseResponse<Object>> addToCart(@QueryMap Map<String, Object> map);

    @POST("cart/adds")
    Observable<BaseResponse<Object>> addToCarts(@Body RequestBody map);

    @GET("user")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> map);

    @GET("user/integral")
    Observable<BaseResponse<UserIntegralBean>> getUserIntegralList(@QueryMap Map<String, Object> map);

    @POST("order/mylist")
    Observable<BaseResponse<OrderListBean>> getOrderList(@Body RequestBody map);

    @POST("address/add")
    Observable<BaseResponse<Object>> addAddress(@Body RequestBody map);

    @POST("address/update")
    Observable<BaseResponse<Object>> editAddress(@Body RequestBody map);

    @GET("version")
    Observable<BaseResponse<NewVersionBean>> getVersionInfo(@QueryMap Map<String, Object> map);

    /**
     * Has no parameters, so the request carries only what the Retrofit client itself adds.
     */
    @GET("cart/my")
    Observable<BaseResponse<CartBean>> getCartList();

    /**
     * Delete and update both use POST with query parameters and an empty body, and both type the
     * payload as Object.
     */
    @POST("cart/del")
    Observable<BaseResponse<Object>> deleteCart(@QueryMap Map<String, Object> map);

    @POST("cart/update")
    Observable<BaseResponse<Object>> updateCart(@QueryMap Map<String, Object> map);

    /**
     * Profile changes go as a caller-built body, unlike the query-string cart edits above.
     */
    @POST("user/update")
    Observable<BaseResponse<Object>> updateUserInfo(@Body RequestBody map);

    /**
     * 上传图片
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path(value = "url") String pageName, @Part("image\"; filename=\"image.jpg") RequestBody multipartBody);

    /**
     * 统一上传方法
     *
     * @param pageName      链接
     * @param headerSM      头部数据
     * @param fileName      文件名字
     * @param multipartBody 上传的数据
     */
    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFiles(@Path(value = "url") String pageName, @HeaderMap Map<String, Object> headerSM, @Part("filename") String fileName, @PartMap Map<String, RequestBody> multipartBody);

    @GET("address/area")
    Observable<BaseResponse<List<RegionBean>>> getRegionArea();

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("address/list")
    Observable<BaseResponse<List<AddressBean>>> getAddressList();

    /**
     * Both order submissions return a String payload and differ only in path: order/submitcart
     * here, order/submit below.
     */
    @POST("order/submitcart")
    Observable<BaseResponse<String>> submitOrderCart(@Body RequestBody map);

    @POST("order/submit")
    Observable<BaseResponse<String>> submitOrder(@Body RequestBody map);

    /**
     * order/buy returns an OrderConfirmBean from the caller's body before an order is submitted.
     */
    @POST("order/buy")
    Observable<BaseResponse<OrderConfirmBean>> confirmOrder(@Body RequestBody map);

    @GET("product/info")
    Observable<BaseResponse<ProductDetailBean>> getProductDetail(@QueryMap Map<String, Object> map);

    @GET("product/integerproductlist")
    Observable<BaseResponse<IntegralProductBean>> getIntegralProductList(@QueryMap Map<String, Object> map);

    @POST("order/refund")
    Observable<BaseResponse<Object>> submitRefund(@Body RequestBody map);

    /**
     * A POST that carries its filters in the query string and parses the payload as a list.
     */
    @POST("comment/productlist")
    Observable<BaseResponse<List<CommentProductBean>>> getCommentList(@QueryMap Map<String, Object> map);

    @GET("comment/filter")
    Observable<BaseResponse<List<CommentFilterBean>>> getCommentFilter(@QueryMap Map<String, Object> map);

    /**
     * Unlike the comment calls above, this one sends a caller-built body and returns a single
     * ProductCommentBean.
     */
    @POST("comment/list")
    Observable<BaseResponse<ProductCommentBean>> getProductComment(@Body RequestBody map);

    @POST("comment/add")
    Observable<BaseResponse<Object>> submitComment(@Body RequestBody map);

    /**
     * Both address calls use query parameters on POST, while adding and updating an address send a
     * body.
     */
    @POST("address/setdefault")
    Observable<BaseResponse<Object>> setDefaultAddress(@QueryMap Map<String, Object> map);

    @POST("address/delete")
    Observable<BaseResponse<Object>> deleteAddress(@QueryMap Map<String, Object> map);

    @GET("exchange/details")
    Observable<BaseResponse<ExchangeDetailBean>> exchangeDetail(@QueryMap Map<String, Object> map);

    /**
     * Takes no parameters and parses the payload as a list of ExchangeListBean.
     */
    @GET("exchange/list")
    Observable<BaseResponse<List<ExchangeListBean>>> exchangeList();

    @POST("exchange/apply")
    Observable<BaseResponse<Object>> submitExchange(@Body RequestBody map);

    /**
     * The order actions delete, finish and cancel all POST query parameters and type the payload
     * as Object; detail and express below are GETs.
     */
    @POST("order/delete")
    Observable<BaseResponse<Object>> deleteOrder(@QueryMap Map<String, Object> map);

    @GET("order/detail")
    Observable<BaseResponse<OrderDetailBean>> orderDetail(@QueryMap Map<String, Object> map);

    @POST("order/finish")
    Observable<BaseResponse<Object>> finishOrder(@QueryMap Map<String, Object> map);

    @POST("order/cancel")
    Observable<BaseResponse<Object>> cancelOrder(@QueryMap Map<String, Object> map);

    @GET("order/express")
    Observable<BaseResponse<ExpressBean>> orderExpress(@QueryMap Map<String, Object> map);


    /**
     * Sends the caller's RequestBody as the whole request body rather than as multipart parts, and
     * parses the reply into UploadResultBean.
     */
    @POST("uploadimg")
    Observable<BaseResponse<UploadResultBean>> uploadImg(@Body RequestBody map);

    /**
     * 获取支付宝请求秘钥
     */
    @POST("pay/alipay")
    Observable<BaseResponse<String>> getAliPayment(@QueryMap Map<String, Object> map);

    /**
     * 获取微信请求秘钥
     */
    @POST("pay/wxpay")
    Observable<BaseResponse<String>> getWeChatPayment(@QueryMap Map<String, Object> map);

    /**
     * 检测是否已经设置支付密码
     */
    @GET("issetpaypassword")
    Observable<BaseResponse<Boolean>> isSetPayPwd();

    /**
     * 验证支付密码
     */
    @POST("verifypaypassword")
    Observable<BaseResponse<Object>> verifyPayPwd(@QueryMap Map<String, Object> map);

    /**
     * 设置支付密码
     */
    @POST("setpaypassword")
    Observable<BaseResponse<Object>> setPayPwd(@QueryMap Map<String, Object> map);

    /**
     * 新增Jpush标签
     */
    @POST("Jpush/RegCode")
    Observable<BaseResponse<Object>> regCode(@QueryMap Map<String, Object> map);

    /**
     * 删除Jpush标签
     */
    @POST("Jpush/DelCode")
    Observable<BaseResponse<Object>> delCode(@QueryMap Map<String, Object> map);

    /**
     * The path coupon is shared with getCoupon below; only the verb tells them apart, GET here to
     * list and POST there.
     */
    @GET("coupon")
    Observable<BaseResponse<CouponGetBean>> getCouponList(@QueryMap Map<String, Object> map);

    /**
     * Returns the user's coupons as a list of CouponBean, unlike the single CouponGetBean from the
     * GET on coupon.
     */
    @GET("user/coupon")
    Observable<BaseResponse<List<CouponBean>>> getMyCouponList(@QueryMap Map<String, Object> map);

    /**
     * The POST on coupon sends its query map with an empty body and types the payload as Object.
     */
    @POST("coupon")
    Observable<BaseResponse<Object>> getCoupon(@QueryMap Map<String, Object> map);

    /**
     * 兑换信息提交
     */
    @POST("exchange/send")
    Observable<BaseResponse<Object>> exchangeSend(@QueryMap Map<String, Object> map);

    /**
     * 兑换申请提交页
     */
    @GET("exchange/sendpage")
    Observable<BaseResponse<SendPageBean>> exchangeSendInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取抢红包
     */
    @GET("Activity/GetRedPackets")
    Observable<BaseResponse<Object>> getRedPacket();

    /**
     * 获取红包配置
     */
    @GET("Activity/GetRedPacketConfig")
    Observable<BaseResponse<Object>> getRedPacketConfig();

/**
 * 下载文件，无进度
 */
@GET
Call<ResponseBody> retrofitDownload(@Url String fileUrl);

/**
 * 以流的方式下载文件
 */
@Streaming
@GET
Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
