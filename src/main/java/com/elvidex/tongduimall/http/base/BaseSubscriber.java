/*
 * Base RxJava subscriber for API calls. unwrap() is the flatMap step that turns a BaseResponse
 * into its data, or into a ResponseThrowable holding the server status and message.
 * onError(Throwable) sends every error through ExceptionHandle before passing it to the subclass's
 * typed onError. A 401 code first sends a broadcast through the constructor's context, so that
 * context must not be null whenever a 401 can arrive.
 */
package com.elvidex.tongduimall.http.base;

import android.content.Context;
import android.content.Intent;

import com.elvidex.tongduimall.BroadcastConstants;
import com.elvidex.tongduimall.base.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 接口回调：onNext 收到的是拆开后的 data，所有错误都以 ResponseThrowable 交给 onError
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    /**
     * 服务器返回成功的状态码
     */
    public static final int SUCCESS = 200;
    /**
     * 登录失效
     */
    public static final int UNAUTHORIZED = 401;

    private Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    /**
     * 拆开服务器返回的 BaseResponse：状态为 SUCCESS 时交出 data，否则以服务器的 message 报错
     */
    public static <T> Func1<BaseResponse<T>, Observable<T>> unwrap() {
        return new Func1<BaseResponse<T>, Observable<T>>() {
            @Override
            public Observable<T> call(BaseResponse<T> response) {
                // Only exactly 200 counts as success; any other status, such as 500, becomes an
                // error whose code is that status.
                if (response.getStatus() == SUCCESS) {
                    return Observable.just(response.getData());
                }
                // A 401 status raised here reaches onError with code 401 and so triggers the
                // re-login broadcast.
                return Observable.error(new ExceptionHandle.ResponseThrowable(response.getStatus(), response.getMessage()));
            }
        };
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
        if (responseThrowable.code == UNAUTHORIZED) {
            // 登录失效，通知 MainActivity 重新登录
            context.sendBroadcast(new Intent(BroadcastConstants.BROADCAST_401));
        }
        // The argument's static type is ResponseThrowable, so this calls the abstract typed
        // overload, not this method again.
        onError(responseThrowable);
    }

    public abstract void onError(ExceptionHandle.ResponseThrowable e);
}
