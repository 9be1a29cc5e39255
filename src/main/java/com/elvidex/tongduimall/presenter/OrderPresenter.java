/*
 * Drives an order detail screen: loading one order and the actions on it, namely cancel, delete,
 * confirm receipt and adding its products to the cart again. orderDetail shows the full-page
 * loader only until its first completed load, so later reloads update in place. Each action posts
 * the order number, or the product list, behind a dialog spinner, and on success calls the
 * matching OrderView callback, most with a toast first. Failures toast the server message and
 * dismiss the spinner by calling onCompleted.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.OrderDetailBean;
import com.elvidex.tongduimall.model.ProductBuyAgainBean;
import com.elvidex.tongduimall.view.OrderView;

import java.util.HashMap;
import java.util.List;

public class OrderPresenter extends BasePresenter {

    private OrderView orderView;
    /**
     * Set false only in onCompleted; a failed first load leaves it true, so the next call shows
     * the loader again.
     */
    private boolean isFirst = true;

    public OrderPresenter(OrderView orderView) {
        super(orderView);
        this.orderView = orderView;
    }

    public void orderDetail(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        if (isFirst) showLoading();
        apiRequest().orderDetail(map, new BaseSubscriber<OrderDetailBean>(mContext) {
            @Override
            public void onCompleted() {
                isFirst = false;
                refreshView();
            }

            @Override
            public void onNext(OrderDetailBean detailBean) {
                orderView.onOrderDetailResult(detailBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // The error page is not gated by isFirst: any failed detail load shows it,
                // including reloads after a successful first load.
                showNetError();
            }
        });
    }

    //取消订单
    public void orderCancel(String orderNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        showDialogLoading();
        apiRequest().cancelOrder(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("取消成功");
                orderView.onOrderCancelSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // onError calls onCompleted itself so the dialog spinner is dismissed on failure
                // as well.
                onCompleted();
            }
        });
    }

    //删除订单
    public void orderDelete(String orderNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        showDialogLoading();
        apiRequest().deleteOrder(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("删除成功");
                // Delete reuses the cancel callback onOrderCancelSuccess, so both actions lead to
                // the same view reaction.
                orderView.onOrderCancelSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }
    //确认收货
    public void orderFinish(String orderNo){
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderNo);
        showDialogLoading();
        apiRequest().finishOrder(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("确认成功");
                orderView.onOrderFinishSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }

    //再次购买
    public void buyAgain(List<ProductBuyAgainBean> list){
        HashMap<String, Object> map = new HashMap<>();
        // The whole ProductBuyAgainBean list goes in one addToCarts call under cartlist; success
        // shows no toast and only calls onAddToCartSuccess.
        map.put("cartlist",list);
        showDialogLoading();
        apiRequest().addToCarts(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                orderView.onAddToCartSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });
    }

}
