/*
 * Makes two red-packet requests for one view. getRedPacketConfig tells the view whether the red
 * packet should be shown. getRedPacket always answers the view with a map that carries "code" and
 * "message": code 0 and an empty message on success, or the error's code and message on failure.
 * Neither call shows loading UI, and both log their errors.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.view.RedPacketView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class RedPacketPresenter extends BasePresenter {

    private RedPacketView view;
    private boolean isFirst = true;

    public RedPacketPresenter(RedPacketView view) {
        super(view);
        this.view = view;
    }

    public void getRedPacketConfig() {
        apiRequest().getRedPacketConfig(new BaseSubscriber<Map<String, Object>>(mContext) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Map<String, Object> result) {
                // If the response has no "show" key, the view is not called at all; when the key
                // is present, its value is cast to Boolean.
                if (result.containsKey("show")) {
                    view.getRedPacketConfig((Boolean) result.get("show"));
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Config errors are only logged, so the view gets no callback when the request
                // fails.
                Logger.e(e.message + e.code);
            }
        });

    }

    public void getRedPacket() {
        apiRequest().getRedPacket(new BaseSubscriber<Map<String, Object>>(mContext) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Map<String, Object> result) {
                // Success writes code 0 and an empty message into the response map itself, so the
                // view reads success and failure through the same keys.
                result.put("code", 0);
                result.put("message", "");
                view.getRedPacket(result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Failure builds a fresh map, an anonymous HashMap subclass with an initializer
                // block, that holds only the error code and message.
                view.getRedPacket(new HashMap<String, Object>() {{
                    put("code", e.code);
                    put("message", e.message);
                }});
                Logger.e(e.message + e.code);
            }
        });
    }


}
