/*
 * Pages through a product list filtered by category, shop, search text and sort settings. The
 * filters come from the constructor and setters and are read afresh by each getListData call, so a
 * setter takes effect on the next request. Before each request the page counter is reset to 1 for
 * FIRST and REFRESH, or advanced by one for LOAD_MORE. Results go to handleListData with the same
 * request mode, and errors undo a load-more page step.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.ProductListBean;
import com.elvidex.tongduimall.view.ProductListView;

import java.util.HashMap;

public class ProductListPresenter extends BaseListPresenter<ProductListBean.ListBean> {

    private int cno;                //分类ID
    private int shopid;             //店铺ID
    /**
     * Defaults to sort 1 with status "desc" until the setters change them; both values are sent
     * unchanged as "sort" and "status".
     */
    private int sort = 1;


    /**
     * Page last requested. It starts at 0 and only becomes meaningful once a FIRST or REFRESH call
     * sets it to 1.
     */
    private int pageNo;

    private String status = "desc";
    /**
     * May be null when the caller passes none; it is put into the parameter map as is.
     */
    private String search ;



    public ProductListPresenter(ProductListView<ProductListBean.ListBean> mView, int cno, int shopid ,String search) {
        super(mView);
        this.cno = cno;
        this.shopid = shopid;
        this.search = search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setCno(int cno) {
        this.cno = cno;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void getListData(final RequestMode requestMode) {
        HashMap<String, Object> parameters=new HashMap<>();
        parameters.put("cno",cno);
        parameters.put("shopid",shopid);
        parameters.put("sort",sort);
        parameters.put("status",status);
        parameters.put("search",search);


        // Example: FIRST sends p=1, then two LOAD_MORE calls send p=2 and p=3, and a REFRESH goes
        // back to p=1.
        switch (requestMode) {
            case FIRST:
            case REFRESH:
                pageNo = 1;
                break;
            case LOAD_MORE:
                pageNo++;
                break;
        }
        parameters.put("p",pageNo);
        setEmptyString("暂无相关商品");
        apiRequest().getProductList(parameters, new BaseSubscriber<ProductListBean>(mContext) {
            // Completion does nothing here; every list update happens in onNext through
            // handleListData.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ProductListBean productListBean) {
                handleListData(productListBean.getList(),requestMode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Errors always end the refresh indicator, but only a failed FIRST load swaps in
                // the network-error view.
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
