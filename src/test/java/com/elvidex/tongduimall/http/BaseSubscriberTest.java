/*
 * Feeds BaseResponse JSON through BaseSubscriber.unwrap into a recording subscriber and checks
 * what reaches onNext or onError. It also calls onError directly with transport exceptions to see
 * how they are mapped. It reads the broadcasts the application sent to check that a 401 status,
 * and not a plain failure, sends the logout broadcast.
 */
package com.elvidex.tongduimall.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elvidex.tongduimall.BroadcastConstants;
import com.elvidex.tongduimall.base.BaseResponse;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * 请求失败时交给 onError 的错误码和提示
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the last value and the last mapped error. In the last test, exceptions passed to the
     * Throwable onError reach this overload after BaseSubscriber's mapping.
     */
    private static class Recorder extends BaseSubscriber<String> {
        String next;
        ExceptionHandle.ResponseThrowable error;

        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onNext(String s) {
            next = s;
        }

        @Override
        public void onError(ExceptionHandle.ResponseThrowable e) {
            error = e;
        }

        @Override
        public void onCompleted() {
        }
    }

    /**
     * The TypeToken keeps data typed as String when Gson parses the generic BaseResponse. Nothing
     * in this chain switches threads, and the tests read the recorder as soon as deliver returns.
     */
    private Recorder deliver(String json) {
        BaseResponse<String> response = new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
        }.getType());
        Recorder recorder = new Recorder();
        Observable.just(response).flatMap(BaseSubscriber.<String>unwrap()).subscribe(recorder);
        return recorder;
    }

    @Test
    public void successHandsOnTheData() {
        Recorder recorder = deliver("{\"status\":200,\"message\":\"ok\",\"data\":\"1234\"}");
        assertEquals("1234", recorder.next);
        assertEquals(null, recorder.error);
    }

    @Test
    public void failedStatusCarriesTheServerMessage() {
        // A failed status needs no data field: the status becomes the error code and the message
        // becomes the error text.
        Recorder recorder = deliver("{\"status\":400,\"message\":\"验证码错误\"}");
        assertEquals(400, recorder.error.code);
        assertEquals("验证码错误", recorder.error.message);
        // The broadcast list stays empty, so a plain 400 sends no broadcast at all.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void status401BroadcastsTheLogout() {
        Recorder recorder = deliver("{\"status\":401,\"message\":\"请登录\"}");
        assertEquals(401, recorder.error.code);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so anything sent earlier does not affect the result.
        assertEquals(BroadcastConstants.BROADCAST_401, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void transportFailuresAreMapped() {
        Recorder http = new Recorder();
        // An HTTP 500 keeps its status as the code, while a refused connection maps to
        // NETWORD_ERROR with the network failure text.
        http.onError(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "x"))));
        assertEquals(500, http.error.code);

        Recorder offline = new Recorder();
        offline.onError(new ConnectException("refused"));
        assertEquals(ExceptionHandle.ERROR.NETWORD_ERROR, offline.error.code);
        assertEquals("网络连接失败，请检查网络", offline.error.message);
    }
}
