/*
 * Uploads one image file. uploadImg reads the file into bytes, Base64-encodes them, and posts the
 * text with the fixed "ext" value "images", showing a blocking dialog while the request runs.
 * Success logs the result bean and passes it to the view; failure logs the message and shows it as
 * a toast.
 */
package com.elvidex.tongduimall.presenter;

import android.util.Base64;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.UploadResultBean;
import com.elvidex.tongduimall.utils.FileUtils;
import com.elvidex.tongduimall.view.UploadView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class UploadPresenter extends BasePresenter {

    private UploadView uploadView;

    public UploadPresenter(UploadView uploadView){
        super(uploadView);
        this.uploadView = uploadView;
    }


    /** 上传图片到服务器 */
    public void uploadImg(final String filePath){
        // The file is read and encoded on the calling thread before the dialog appears.
        // Base64.DEFAULT inserts line breaks into long output, and the whole file sits in memory
        // as both bytes and text.
        String base64 = Base64.encodeToString(FileUtils.File2byte(filePath), Base64.DEFAULT);
        HashMap<String, String> map = new HashMap<>();
        map.put("data", base64);
        map.put("ext", "images");
        showDialogLoading();
        apiRequest().uploadImg(map, new BaseSubscriber<UploadResultBean>(mContext) {
            @Override
            public void onCompleted() {
                cancelDialogLoading();
            }

            @Override
            public void onNext(UploadResultBean uploadResultBean) {
                Logger.e(uploadResultBean.toString());
                uploadView.onUploadSuccess(uploadResultBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Logger.e(e.message);
                showToast(e.message);
                // RxJava does not follow an error with completion, so calling onCompleted here is
                // what dismisses the dialog on failure.
                onCompleted();
            }
        });
    }
}
