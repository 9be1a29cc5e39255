package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.ExpressBean;

/**
 * 物流信息
 */
public interface OrderExpressView extends BaseView {
    //物流详情
    void onExpressResult(ExpressBean express);
}
