/*
 * Loads, adds to, deletes from and updates the shopping cart through apiRequest(), reporting to
 * the CartView. getCartList merges the two lists in a CartBean into one list for the view. The
 * write methods show a loading dialog and hide it in onCompleted; on error they toast the message
 * and call onCompleted themselves. isFirst limits the full loading state to the first list load.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CartChildBean;
import com.elvidex.tongduimall.view.CartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartPresenter extends BasePresenter {
    private CartView cartView;
    private boolean isFirst = true;

    public CartPresenter(CartView baseView) {
        super(baseView);
        cartView = baseView;
    }

    //获取购物车列表
    public void getCartList(final int cartType) {
        // cartType is not sent to the server; it is passed back unchanged with the merged list.
        // Only the first call shows the loading state.
        if (isFirst) {
            showLoading();
        }
        apiRequest().getCartList(new BaseSubscriber<CartBean>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On failure the view is still told the refresh ended, then the network error
                // state is shown. isFirst stays true because only onCompleted clears it.
                cartView.onRefreshCartComplete();
                showNetError();

            }

            @Override
            public void onCompleted() {
                isFirst = false;
                refreshView();
                cartView.onRefreshCartComplete();
            }

            @Override
            public void onNext(CartBean cartBean) {
                // Product entries come first, then points entries, e.g. 2 products and 1 points
                // item give a 3-item list. Both lists must be non-null, as addAll takes them
                // directly.
                List<CartChildBean> list = new ArrayList<>();
                list.addAll(cartBean.getProductcartlist());
                list.addAll(cartBean.getIntegralcartlist());
                cartView.onCartListResult(list, cartType);
                cartView.onCartInfoResult(cartBean);
            }
        });
    }

    //添加商品到购物车
    public void addToCart(int productid, String skuId, int quantity) {
        // skuid is sent as a string, while productid and quantity are ints; no values are checked
        // here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("productid", productid);
        map.put("skuid", skuId);
        map.put("quantity", quantity);
        showDialogLoading();
        apiRequest().addToCart(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                cartView.onAddCartSuccess();
                showToast("添加成功");
            }
        });
    }

    //删除购物车
    public void deleteCart(int[] ids) {
        showDialogLoading();
        // ids are joined into one comma-separated string: {3, 7} builds "3,7," and the last
        // character is cut to give "3,7". The array must hold at least one id for that cut to
        // work.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            s.append(ids[i]).append(",");
        }
        String idsString = s.substring(0, s.length() - 1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", idsString);
        apiRequest().deleteCart(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("删除成功");
                cartView.onDeleteSuccess();
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }
        });


    }

    //更新购物车(数量)
    public void updateCart(int cartId, int quantity) {
        // The new quantity is sent as given, with no bound check, and onUpdateSuccess carries no
        // data.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", cartId);
        map.put("quantity", quantity);
        showDialogLoading();
        apiRequest().updateCart(map, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                onCompleted();
            }

            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                cartView.onUpdateSuccess();
            }
        });
    }

}
