package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.CartBean;
import com.elvidex.tongduimall.model.CartChildBean;

import java.util.List;

/**
 * 购物车、收藏
 */
public interface CartView extends BaseView {
    //加入购物车成功
    void onAddCartSuccess();

    //删除成功
    void onDeleteSuccess();

    //修改数量成功
    void onUpdateSuccess();

    //结束下拉刷新
    void onRefreshCartComplete();

    //购物车列表(商品在前，积分商品在后)
    void onCartListResult(List<CartChildBean> cartList, int cartType);

    //购物车信息
    void onCartInfoResult(CartBean cartBean);
}
