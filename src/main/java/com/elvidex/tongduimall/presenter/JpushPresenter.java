/*
 * Sends a push registration id to the server, and turns push on or off for the account. Neither
 * call shows a loading state. A failed registration shows the server message as a toast, and a
 * successful one is only logged. Only a successful on or off change reaches the view, through
 * onChangeJpushStateSuccess.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.view.JpushView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * @描述  极光推送
 */

public class JpushPresenter extends BasePresenter {
    private JpushView jpushView;

    public JpushPresenter(JpushView jpushView) {
        super(jpushView);
        this.jpushView = jpushView;
    }

    public void regCode(String registerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", registerId);
        // form is sent as the fixed value 2 with every registration.
        params.put("form", 2);
        apiRequest().regCode(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                Logger.e("registerIdSuccess");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Logger.e("123");
                showToast(e.message);
            }
        });
    }

    public void delCode(boolean state) {
        HashMap<String, Object> params = new HashMap<>();
        if (state) {
            params.put("state", 1);//1.开启 0.关闭
        } else {
            params.put("state", 0);
        }
        apiRequest().delCode(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                // The view receives the boolean the caller asked for, not a value read back from
                // the response.
                jpushView.onChangeJpushStateSuccess(state);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }


}
