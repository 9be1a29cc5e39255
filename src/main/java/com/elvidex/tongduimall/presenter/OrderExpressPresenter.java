/*
 * Fetches shipment tracking for one order number and hands the ExpressBean to an OrderExpressView.
 * The full-page loader is shown before the request; completion refreshes the view, and a failure
 * shows the server message as a toast plus the network error page.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.ExpressBean;
import com.elvidex.tongduimall.view.OrderExpressView;

import java.util.HashMap;

public class OrderExpressPresenter extends BasePresenter {

    private OrderExpressView orderExpressView;

    public OrderExpressPresenter(OrderExpressView orderExpressView) {
        super(orderExpressView);
        this.orderExpressView = orderExpressView;
    }

    public void getExpress(String orderNo) {
        // A String-valued map is enough here because the order number is the only parameter.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        showLoading();
        apiRequest().orderExpress(map, new BaseSubscriber<ExpressBean>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(ExpressBean expressBean) {
                orderExpressView.onExpressResult(expressBean);

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }

}
