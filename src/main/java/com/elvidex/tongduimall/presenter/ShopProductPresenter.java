/*
 * Pages through one shop's products, filtered by a tag and a free-text parameter that are set
 * through setters before loading. Each getListData call reads the current shop id, tag and
 * parameter. It sets the page counter from the request mode (1 for FIRST and REFRESH, one more for
 * LOAD_MORE), sends it as "pageIndex" and hands the returned list to handleListData with the same
 * mode.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.ShopProductBean;
import com.elvidex.tongduimall.view.ShopProductView;

import java.util.HashMap;

public class ShopProductPresenter extends BaseListPresenter<ShopProductBean.ListBean> {

    private ShopProductView shopProductView;
    private int tag;
    private String parameter;
    /**
     * Stays 0 until setShopId is called, and the value is sent as is, so 0 reaches the server if
     * no shop was set.
     */
    private long shopId = 0;
    private int pageNo;

    public ShopProductPresenter(ShopProductView shopProductView) {
        super(shopProductView);
        this.shopProductView = shopProductView;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public void getListData(final RequestMode requestMode) {
        HashMap<String, Object> parameters=new HashMap<>();
        parameters.put("shopid",shopId);
        parameters.put("tag",tag);
        parameters.put("parameter",parameter);

        // Example: FIRST sends pageIndex 1, LOAD_MORE then sends 2, and a failed LOAD_MORE drops
        // back to 1 so the next one asks for 2 again.
        switch (requestMode) {
            case FIRST:
            case REFRESH:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
        // The page goes out as "pageIndex", not as the "p" key used by the product-list and
        // points-list requests.
        parameters.put("pageIndex",pageNo);
        setEmptyString("暂无相关商品");
        apiRequest().getShopProduct(parameters, new BaseSubscriber<ShopProductBean>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ShopProductBean shopProductBean) {
                handleListData(shopProductBean.getList(),requestMode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Only a failed FIRST load shows the network error.
                showToast(e.message);
                // A failed load-more steps the page back, so the retry asks for the same page again.
                if (requestMode == RequestMode.LOAD_MORE) {
                    pageNo--;
                }
                refreshComplete();
                if (requestMode==RequestMode.FIRST){
                    showNetError();
                }
            }
        });
    }
}
