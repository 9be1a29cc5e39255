/*
 * Builds the order confirmation and submits the order for an OrderConfirmView, with one path for
 * buying a single product from its detail page and one for checking out cart items. Both confirm
 * methods post to the same getOrderConfirm endpoint, told apart by the isbuying flag, behind the
 * full-page loader. On success they push the address, the whole bean and its shop list to the view
 * in that order; a failure shows a toast and the network error page. Both submit methods turn the
 * chosen coupon ids into an int array, use a dialog spinner and report the returned order number
 * through onSubmitOrderSuccess.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.OrderConfirmBean;
import com.elvidex.tongduimall.model.RemarkBean;
import com.elvidex.tongduimall.view.OrderConfirmView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class OrderConfirmPresenter extends BasePresenter {

    private OrderConfirmView orderConfirmView;

    public OrderConfirmPresenter(OrderConfirmView orderConfirmView) {
        super(orderConfirmView);
        this.orderConfirmView = orderConfirmView;
    }

    //详情页
    public void confirmFromBuy(int pId, int skuId, int count, int addressId) {
        // isbuying true goes with the product, sku and quantity fields; confirmFromCart sends
        // false with a cart id string instead, to the same endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("isbuying", true);
        map.put("pid", pId);
        map.put("skuid", skuId);
        map.put("quantity", count);
        map.put("addressid", addressId);
        showLoading();
        apiRequest().getOrderConfirm(map, new BaseSubscriber<OrderConfirmBean>(mContext) {
            @Override
            public void onCompleted() {
                // The view is refreshed only on completion; a failure takes the onError branch and
                // shows the error page instead.
                refreshView();
            }

            @Override
            public void onNext(OrderConfirmBean orderConfirmBean) {
                orderConfirmView.onAddressResult(orderConfirmBean.getAddress());
                orderConfirmView.onConfirmDetail(orderConfirmBean);
                orderConfirmView.onProductListResult(orderConfirmBean.getShoplist());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }
    //购物车
    public void confirmFromCart(String cartids, int addressId) {
        HashMap<String, Object> map = new HashMap<>();
        // Same request shape as confirmFromBuy, but the items come from the comma-free-form
        // cartids string the caller passes, not from a product and sku.
        map.put("isbuying", false);
        map.put("cartids", cartids);
        map.put("addressid", addressId);
        showLoading();
        apiRequest().getOrderConfirm(map, new BaseSubscriber<OrderConfirmBean>(mContext) {
            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(OrderConfirmBean orderConfirmBean) {
                orderConfirmView.onAddressResult(orderConfirmBean.getAddress());
                orderConfirmView.onConfirmDetail(orderConfirmBean);
                orderConfirmView.onProductListResult(orderConfirmBean.getShoplist());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                showNetError();
            }
        });
    }

    //详情
    public void submitOrderFromBuy(int buytype,int pid, int skuId, int count, int addressId, List<RemarkBean> remark, List<Integer> couponList) {
        // Unboxes the coupon ids into a primitive array in list order, e.g. [12, 7] becomes {12,
        // 7}; an empty list gives an empty array, which is still sent. The list must not contain
        // null, since unboxing a null Integer throws NullPointerException.
        int [] couponids = new int[couponList.size()];
        for (int i = 0; i < couponList.size(); i++) {
            couponids[i]=couponList.get(i);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("skuid", skuId);
        map.put("quantity", count);
        map.put("addressid", addressId);
        // A direct buy sends only the first remark's message, and leaves the key out entirely when
        // the list is empty; the cart path sends the whole remark list instead.
        if (remark.size() > 0) map.put("remark", remark.get(0).getMsg());
        map.put("buytype",buytype);
        map.put("couponids", couponids);

        Logger.e(map.toString());
        showDialogLoading();
        apiRequest().submitOrder(map, new BaseSubscriber<String>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(String orderno) {
                orderConfirmView.onSubmitOrderSuccess(orderno);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // Calling onCompleted from onError dismisses the dialog spinner on failure too.
                onCompleted();
            }
        });

    }
    //购物车提交
    public void submitOrderFromCart(int buytype,String cartIds, int addressId, List<RemarkBean> remark, List<Integer> couponList) {
        int [] couponids = new int[couponList.size()];
        for (int i = 0; i < couponList.size(); i++) {
            couponids[i]=couponList.get(i);
        }

        HashMap<String, Object> map = new HashMap<>();
        // Cart checkout uses submitOrderCart with the key ids, not the cartids key used by
        // confirmFromCart, and sends every RemarkBean under remarks.
        map.put("ids", cartIds);
        map.put("addressid", addressId);
        map.put("remarks", remark);
        map.put("buytype",buytype);
        map.put("couponids", couponids);
        showDialogLoading();
        apiRequest().submitOrderCart(map, new BaseSubscriber<String>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(String orderno) {
                // Unlike submitOrderFromBuy, the cart path also shows a success toast before
                // handing the order number to the view.
                showToast("订单提交成功，请尽快支付");
                orderConfirmView.onSubmitOrderSuccess(orderno);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });

    }
}
