/*
 * Pages the product list shown by an IntegralProductListView. getListData sets the page number for
 * the request mode and sends it as p. The base class's handleListData receives each page's list
 * with that mode. On failure the page number is stepped back for LOAD_MORE, the refresh state is
 * ended, and the network error view is shown only for a FIRST load.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.IntegralProductBean;
import com.elvidex.tongduimall.view.IntegralProductListView;

import java.util.HashMap;

public class IntegralProductListPresenter extends BaseListPresenter<IntegralProductBean.ListBean> {
    private IntegralProductListView integralProductListView;
    /**
     * Last page asked for; it starts at 0 and is set to 1 by the first FIRST or REFRESH.
     */
    private int pageNo;

    public IntegralProductListPresenter(IntegralProductListView integralProductListView) {
        super(integralProductListView);
        this.integralProductListView = integralProductListView;
    }

    @Override
    public void getListData(final RequestMode requestMode) {
        HashMap<String, Object> params = new HashMap<>();
        // Example: after FIRST (page 1) and one LOAD_MORE (page 2), a failed LOAD_MORE asks for
        // page 3, and the error handler steps pageNo back to 2, so the next LOAD_MORE asks for 3
        // again.
        switch (requestMode) {
            case FIRST:
            case REFRESH:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
        params.put("p", pageNo);
        setEmptyString("暂无相关商品");
        apiRequest().getIntegralProductList(params, new BaseSubscriber<IntegralProductBean>(mContext) {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(IntegralProductBean listBean) {
                handleListData(listBean.getList(), requestMode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // A failed load-more steps the page back, so the retry asks for the same page again.
                if (requestMode == RequestMode.LOAD_MORE) {
                    pageNo--;
                }
                // refreshComplete runs for every mode, so a failed refresh or load-more still ends
                // the view's refresh state.
                refreshComplete();
                if (requestMode == RequestMode.FIRST) {
                    showNetError();
                }
            }

        });
    }
}
