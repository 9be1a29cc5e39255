package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.ExchangeDetailBean;
import com.elvidex.tongduimall.model.ExchangeListBean;
import com.elvidex.tongduimall.model.SendPageBean;

import java.util.List;

/**
 * 换货
 */
public interface ExchangeView extends BaseView {
    //提交换货申请成功
    void onSubmitExchangeSuccess();

    //换货列表
    void onExChangeListResult(List<ExchangeListBean> list);

    //换货详情
    void onExchangeDetailResult(ExchangeDetailBean detailBean);

    //寄回页面信息
    void onExchangeSendInfoResult(SendPageBean sendPageBean);

    //提交寄回信息成功
    void onExchangeSendSuccess();
}
