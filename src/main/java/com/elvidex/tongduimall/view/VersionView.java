package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.NewVersionBean;

/**
 * 版本更新
 */
public interface VersionView extends BaseView {
    //有新版本
    void isHaveNewVersion(NewVersionBean newVersionBean);
}
