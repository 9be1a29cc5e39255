package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.CommentProductBean;

import java.util.List;

/**
 * 发表评价
 */
public interface CommentView extends BaseView {
    //待评价商品列表
    void onCommentProductListResult(List<CommentProductBean> list);

    //提交评价成功
    void onSubmitCommentSuccess();
}
