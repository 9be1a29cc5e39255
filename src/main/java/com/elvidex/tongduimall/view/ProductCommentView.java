package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.model.CommentFilterBean;
import com.elvidex.tongduimall.model.ProductCommentBean;

import java.util.List;

/**
 * 商品评价列表
 */
public interface ProductCommentView extends BaseListView<ProductCommentBean.ListBean> {
    //评价筛选条件
    void onCommentFilterResult(List<CommentFilterBean> list);
}
