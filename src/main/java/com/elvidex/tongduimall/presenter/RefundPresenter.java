/*
 * Submits an after-sales refund request. applyRefund rejects an empty explanation with a toast
 * before any network work. Otherwise it sends the order number, explanation and reason behind a
 * blocking dialog, which is dismissed on completion or on error. Success shows a toast and
 * notifies the view.
 */
package com.elvidex.tongduimall.presenter;

import android.text.TextUtils;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.view.RefundView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * 申请售后
 */

public class RefundPresenter extends BasePresenter {

    private RefundView refundView;

    public RefundPresenter(RefundView refundView) {
        super(refundView);
        this.refundView = refundView;
    }


    public void applyRefund(String orderId, String explain, String reason) {
        // TextUtils.isEmpty catches both null and "", so neither reaches the server; the reason is
        // not checked and may be null.
        if (TextUtils.isEmpty(explain)) {
            showToast("请输入退款说明");
            return;
        }
        Logger.e(orderId);

        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderId);
        map.put("explain", explain);
        map.put("reason", reason);

        showDialogLoading();
        apiRequest().submitRefund(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("申请成功");
                refundView.onSubmitRefundSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // RxJava never follows onError with onCompleted, so the error path calls it
                // directly to dismiss the loading dialog.
                onCompleted();
            }
        });

    }
}
