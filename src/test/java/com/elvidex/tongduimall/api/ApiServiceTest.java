/*
 * Builds a Retrofit client for ApiService with scalars and Gson converters, then inspects the
 * OkHttp request that uploadFiles produces without ever sending it.
 */
package com.elvidex.tongduimall.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 接口声明能被 Retrofit 解析成请求
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void unifiedUploadSendsMultipartWithTheHeaders() {
        // The base URL is never contacted, because request() on the call only builds the request.
        ApiService api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
        Map<String, RequestBody> parts = Collections.singletonMap("image",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}));
        // The asserts expect the first argument to become the path under the base URL, the map's
        // token entry to become a header, and the part map to make a multipart/form-data body.
        Request request = api.uploadFiles("uploadimg", Collections.<String, Object>singletonMap("token", "t"),
                "a.jpg", parts).request();
        assertEquals("http://127.0.0.1/uploadimg", request.url().toString());
        assertEquals("t", request.header("token"));
        assertTrue(request.body().contentType().toString().startsWith("multipart/form-data"));
    }
}
