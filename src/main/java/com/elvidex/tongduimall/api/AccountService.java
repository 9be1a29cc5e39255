package com.elvidex.tongduimall.api;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关
 */
public interface AccountService {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<String> login(@FieldMap Map<String, String> options);

    /**
     * 注册
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("account/register")
    Observable<String> register(@Body RequestBody body);
}
