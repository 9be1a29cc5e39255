/*
 * Loads paged order lists filtered by order state, leaving page merging and empty handling to
 * BaseListPresenter's handleListData. setOrderstate should be called before getListData, because
 * each request reads the current state; if it is never set, the int field sends 0. The page number
 * is kept here and moved by the request mode.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.OrderListBean;
import com.elvidex.tongduimall.view.OrderListView;

import java.util.HashMap;

public class OrderListPresenter extends BaseListPresenter<OrderListBean.ListBeanX>{

    private int orderstate;
    /**
     * Shared across calls: FIRST and REFRESH reset it to 1 and LOAD_MORE advances it, e.g. 1, then
     * 2, then 3 after two load-more requests.
     */
    private int pageNo;
    public OrderListPresenter(OrderListView<OrderListBean.ListBeanX> orderListView) {
        super(orderListView);
    }
    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }
    @Override
    public void getListData(final RequestMode mode) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("orderstate",orderstate);

        switch (mode){
            case FIRST:
            case REFRESH:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
        parameters.put("p",pageNo);

        setEmptyString("您暂无相关订单");

        apiRequest().getOrderList(parameters, new BaseSubscriber<OrderListBean>(mContext) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(OrderListBean orderListBean) {
                handleListData(orderListBean.getList(),mode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // A failed load-more steps the page back, so the retry asks for the same page again.
                if (mode == RequestMode.LOAD_MORE) {
                    pageNo--;
                }
                refreshComplete();
                // Only the first load swaps in the error page; failed refresh and load-more
                // requests keep the current list and just call refreshComplete.
                if(mode == RequestMode.FIRST){
                    showNetError();
                }

            }
        });
    }
}
