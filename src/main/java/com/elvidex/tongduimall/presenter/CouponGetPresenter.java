/*
 * Pages the coupons that can be claimed, and claims one coupon by its id. getListData keeps the
 * page number in pageNo. FIRST and REFRESH reset it to 1, LOAD_MORE advances it, and a failed
 * LOAD_MORE steps it back. getCoupon shows a dialog that onCompleted closes. onError calls
 * onCompleted too, and a success shows a toast and then tells the view through onGetCouponSuccess.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.CouponGetBean;
import com.elvidex.tongduimall.view.CouponGetView;

import java.util.HashMap;

public class CouponGetPresenter extends BaseListPresenter<CouponGetBean.ListBean> {
    private CouponGetView couponGetView;
    /**
     * Last page asked for; it is shared between getListData and its error callback.
     */
    private int pageNo;

    public CouponGetPresenter(CouponGetView couponGetView) {
        super(couponGetView);
        this.couponGetView = couponGetView;
    }

    @Override
    public void getListData(final RequestMode requestMode) {
        HashMap<String, Object> params = new HashMap<>();
        // Example: FIRST asks for page 1, LOAD_MORE then asks for page 2, and REFRESH returns to
        // page 1.
        switch (requestMode) {
            case FIRST:
            case REFRESH:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
        // Only the page number is sent; the coupon list request takes no other parameter.
        params.put("p", pageNo);
        setEmptyString("暂无抵用券");
        apiRequest().getCouponList(params, new BaseSubscriber<CouponGetBean>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(CouponGetBean couponGetBean) {
                handleListData(couponGetBean.getList(), requestMode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // A failed load-more steps the page back, so the retry asks for the same page again.
                if (requestMode == RequestMode.LOAD_MORE) {
                    pageNo--;
                }
                // refreshComplete runs for every mode, while the network error view is kept for a
                // failed FIRST load.
                refreshComplete();
                if (requestMode == RequestMode.FIRST) {
                    showNetError();
                }
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param id 优惠券id
     */
    public void getCoupon(int id) {
        // The map holds Integer values, because the coupon id is its only entry.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("id", id);
        showDialogLoading();
        apiRequest().getCoupon(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("领取成功");
                couponGetView.onGetCouponSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // The server message is shown first, and then onCompleted is called by hand so the
                // dialog closes on failure too.
                showToast(e.message);
                onCompleted();
            }
        });
    }

}
