package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.UserInfoBean;

/**
 * 我的、个人信息
 */
public interface MeView extends BaseView {
    //用户信息
    void onUserInfoResult(UserInfoBean userInfoBean);

    //修改用户信息成功
    void onUpdateSuccess();
}
