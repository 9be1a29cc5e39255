/*
 * Loads the user's own coupons of one status for a CouponView, with the full-page loading, error
 * and refresh states around the request. The status argument is sent under the type key. The list
 * goes to onCouponListResult, and refreshView runs on completion.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.CouponBean;
import com.elvidex.tongduimall.view.CouponView;

import java.util.HashMap;
import java.util.List;

public class CouponPresenter extends BasePresenter {
    private CouponView couponView;

    public CouponPresenter(CouponView couponView) {
        super(couponView);
        this.couponView = couponView;
    }

    /**
     * 获取抵用券列表
     *
     * @param status 优惠券状态
     */
    public void getCouponList(int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", status);
        showLoading();
        apiRequest().getMyCouponList(params, new BaseSubscriber<List<CouponBean>>(mContext) {
            @Override
            public void onCompleted() {
                // refreshView runs on completion, after the list has been delivered, so the view
                // leaves its loading state with its data already set.
                refreshView();
            }

            @Override
            public void onNext(List<CouponBean> couponBeen) {
                couponView.onCouponListResult(couponBeen);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failure shows the server message and then the network error page.
                showToast(e.message);
                showNetError();
            }
        });

    }
}
