/*
 * Loads the products of one order that are waiting for comments, and submits the written comments
 * for that order. Loading the list uses the full-page states: showLoading, showNetError on failure
 * and refreshView on completion. Submitting uses a dialog that is closed in onCompleted. onError
 * also calls onCompleted, so the dialog closes on failure as well. Results reach the CommentView
 * through onCommentProductListResult and onSubmitCommentSuccess.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.CommentProductBean;
import com.elvidex.tongduimall.model.CommentSubmitBean;
import com.elvidex.tongduimall.view.CommentView;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 评论Presenter
 */


public class CommentPresenter extends BasePresenter {
    private CommentView commentView;

    public CommentPresenter(CommentView commentView) {
        super(commentView);
        this.commentView = commentView;
    }

    /**
     * 获取待评论的商品列表
     *
     * @param orderno 订单号
     */
    public void getCommentList(String orderno) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderno", orderno);
        showLoading();
        apiRequest().getCommentList(params, new BaseSubscriber<List<CommentProductBean>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On failure the user sees both the server's message as a toast and the network
                // error page.
                showToast(e.message);
                showNetError();
            }

            @Override
            public void onCompleted() {
                refreshView();
            }

            @Override
            public void onNext(List<CommentProductBean> commentProductBeen) {
                commentView.onCommentProductListResult(commentProductBeen);
            }
        });
    }

    /**
     * 提交评论
     *
     * @param orderno 订单编号
     * @param type    评论类型
     * @param list    评论列表数据
     */
    public void submitComment(String orderno, int type, List<CommentSubmitBean> list) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderno", orderno);
        params.put("type", type);
        // The CommentSubmitBean list goes into the map as a single value under list, next to the
        // order number and the comment type.
        params.put("list", list);
        showDialogLoading();
        apiRequest().submitComment(params, new BaseSubscriber<Object>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                showToast(e.message);
                // onCompleted is called by hand so the dialog is closed on the failure path as
                // well as on success.
                onCompleted();
            }

            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(Object o) {
                showToast("提交成功");
                commentView.onSubmitCommentSuccess();
            }
        });
    }

}
