package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;

/**
 * 推送开关
 */
public interface JpushView extends BaseView {
    //推送状态修改成功
    void onChangeJpushStateSuccess(boolean isEnable);
}
