/*
 * Checks for and downloads app updates. getVersionInfo sends the current version number with
 * client 1 and passes a non-null result to the view. Its errors are ignored and it shows no
 * loading UI. downLoadApk starts downloading the given URL and only logs errors, the final file
 * size and each progress value, so the view is told neither progress nor completion.
 */
package com.elvidex.tongduimall.presenter;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.http.base.BaseSubscriber;
import com.elvidex.tongduimall.http.base.CallBack;
import com.elvidex.tongduimall.http.base.ExceptionHandle;
import com.elvidex.tongduimall.model.NewVersionBean;
import com.elvidex.tongduimall.view.VersionView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class VersionPresenter extends BasePresenter {

    private VersionView versionView;

    public VersionPresenter(VersionView versionView) {
        super(versionView);
        this.versionView = versionView;
    }

    public void getVersionInfo(int version){
        HashMap<String, Object> map=new HashMap<>();
        map.put("version", version);
        map.put("client",1);

        apiRequest().getVersionInfo(map, new BaseSubscriber<NewVersionBean>(mContext) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(NewVersionBean newVersionBean) {
                // Null results are dropped, so the view is only ever called with a version record.
                if (newVersionBean != null) {
                    versionView.isHaveNewVersion(newVersionBean);
                }
            }

            // A failed check is swallowed entirely: no toast, no log and no view callback.
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }


    public void downLoadApk(String url){
        apiRequest().download(url, new CallBack() {
            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
            }
            @Override
            public void onSuccess(String path, String name, long fileSize) {
                Logger.e(fileSize+"");
            }

            @Override
            public void onProgress(long fileSizeDownloaded) {
                // The base CallBack's progress handling runs first, and only then is the
                // downloaded size logged.
                super.onProgress(fileSizeDownloaded);
                Logger.e(fileSizeDownloaded+"");
            }
        });
    }
}
