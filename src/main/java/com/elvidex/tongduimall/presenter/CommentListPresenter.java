/*
 * Pages the comments of one product at one level into a list view, and separately loads the filter
 * options for that product. getListData keeps the page number in pageNo. FIRST and REFRESH reset
 * it to 1 and LOAD_MORE advances it, and the base class's handleListData receives each page with
 * the same request mode. productId and level are read only when a request is built, so setLevel or
 * setProductId must be called before the next getListData to take effect.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.CommentFilterBean;
import com.elvidex.tongduimall.model.ProductCommentBean;
import com.elvidex.tongduimall.view.ProductCommentView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class CommentListPresenter extends BaseListPresenter<ProductCommentBean.ListBean> {
    private ProductCommentView productCommentView;
    private int productId;
    /**
     * Sent as the level parameter of every page request; it is 0 until setLevel is called.
     */
    private int level;//商品评论的级别
    /**
     * Last page asked for; it changes only inside getListData and its error callback.
     */
    private int pageNo;

    public CommentListPresenter(ProductCommentView mView, int productId) {
        super(mView);
        productCommentView = mView;
        this.productId = productId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public void getListData(final RequestMode requestMode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productid", productId);
        params.put("level", level);
        // Example: FIRST asks for page 1, two LOAD_MORE calls then ask for pages 2 and 3, and a
        // REFRESH after that goes back to page 1.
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
        Logger.e(params.toString());
        // The empty-list text is handed to the base class on every call, before the response
        // arrives.
        setEmptyString("暂无相关评论");
        apiRequest().getProductComment(params, new BaseSubscriber<ProductCommentBean>(mContext) {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ProductCommentBean productCommentBean) {
                // handleListData gets the same mode that chose the page number, so a page and its
                // mode always travel together.
                handleListData(productCommentBean.getList(), requestMode);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // A failed load-more steps the page back, so the retry asks for the same page again.
                if (requestMode == RequestMode.LOAD_MORE) {
                    pageNo--;
                }
                // refreshComplete runs for every mode. The network error view is shown only for
                // FIRST, so a failed refresh or load-more gets just the toast.
                refreshComplete();
                if (requestMode == RequestMode.FIRST) {
                    showNetError();
                }
            }
        });
    }

    /**
     * 获取商品评论筛选项
     */
    public void getCommentFilter() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productid", productId);
        // The filter options depend only on productId, not on level or the page, and this call
        // shows no loading state.
        apiRequest().getCommentFilter(params, new BaseSubscriber<List<CommentFilterBean>>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<CommentFilterBean> commentFilterBeen) {
                Logger.e("" + commentFilterBeen.size());
                productCommentView.onCommentFilterResult(commentFilterBeen);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }


}
