package com.elvidex.tongduimall.view;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.model.UploadResultBean;

/**
 * 图片上传
 */
public interface UploadView extends BaseView {
    //上传成功
    void onUploadSuccess(UploadResultBean uploadResultBean);
}
