/*
 * Shows the installed version and, when the presenter reports a newer one, offers to download and
 * install it. logic sends the current version code to the presenter; isHaveNewVersion stores the
 * returned bean and reveals the new-version row, and a click on that row opens the dialog.
 * Confirming in the dialog starts a download through a separate client that reports progress into
 * the dialog. The saved file must match this app's package name and signatures before the system
 * installer is opened. The isStart flag is shared by the dialog buttons and the download callbacks
 * so that a second tap cannot start another download.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.api.ApiService;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.http.base.CallBack;
import com.elvidex.tongduimall.model.NewVersionBean;
import com.elvidex.tongduimall.presenter.VersionPresenter;
import com.elvidex.tongduimall.progress.DownloadProgressHandler;
import com.elvidex.tongduimall.progress.ProgressHelper;
import com.elvidex.tongduimall.utils.AppUtils;
import com.elvidex.tongduimall.utils.DownLoadManager;
import com.elvidex.tongduimall.view.VersionView;
import com.elvidex.tongduimall.widget.DialogNewVersion;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionAct extends BaseActivity<VersionPresenter> implements VersionView {
    @InjectView(R.id.title)
    TitleWithNone title;

    @InjectView(R.id.txt_version)
    TextView txtVersion;

    @InjectView(R.id.item_new_version)
    LinearLayout itemNewVersion;

    private DialogNewVersion dialog;

    /**
     * Holds the description and download address used by the dialog and the download; it is set in
     * isHaveNewVersion.
     */
    private NewVersionBean newVersionBean;
    // 是否正在下载更新
    private boolean isStart=false;

    @Override
    protected int getLayout() {
        return R.layout.activity_version;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The version name is shown on screen, and the name and code are also written to the log.
        txtVersion.setText(AppUtils.getVerName(this));
        Logger.e(AppUtils.getVerName(this));
        Logger.e(AppUtils.getVerCode(this) + "");
        // The dialog is created once and reused on each click of the row, so downLoadNewApk
        // replaces its listener every time.
        dialog = new DialogNewVersion(this);
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
    }

    @Override
    protected VersionPresenter getChildPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    protected void logic() {
        super.logic();
        // The current version code is sent for comparison; the row is shown only if the presenter
        // calls isHaveNewVersion.
        mPresenter.getVersionInfo(AppUtils.getVerCode(this));

    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view to cover with loading or error states, and
        // networkErrorClick does nothing.
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    public void isHaveNewVersion(NewVersionBean newVersionBean) {
        itemNewVersion.setVisibility(View.VISIBLE);
        this.newVersionBean = newVersionBean;
    }

    // 获得新版本
    @OnClick(R.id.item_new_version)
    public void downLoadNewApk() {
        // setContent returns the dialog, so the listener is chained onto the same instance that
        // show opens.
        dialog.setContent(newVersionBean.getDescribe())
                .setOnClikcListener(new DialogNewVersion.OnClickListener() {
                    @Override
                    public void leftBtnClick(View v) {
                        // The left button closes the dialog only when no download is running, so
                        // the progress stays on screen during an update.
                        if (!isStart) {
                            dialog.dismiss();
                        }
                        else {
                            showToast("正在更新中...");
                        }

                    }

                    @Override
                    public void rightBenClick(View v) {
                        // isStart is set before the request starts, so a second tap is refused;
                        // the dialog then switches to its progress display.
                        if (!isStart) {
                            isStart=true;
                            retrofitDownload();
                            dialog.setDwnLoadVisitiable(true);
                        }
                        else {
                            showToast("正在更新中...");
                        }

                    }
                });
        dialog.show();
    }


    // 使用 retrofit 下载新版本安装包，并通过 ProgressHelper 回调下载进度
    private void retrofitDownload() {
        // A new Retrofit instance is built for each download so that its OkHttp client is the one
        // ProgressHelper supplies with progress reporting attached.
        Retrofit.Builder mBuilder = new Retrofit.Builder();
        mBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://app.mall.example/");
        OkHttpClient.Builder builder=null;
        builder= ProgressHelper.addProgress(null);
        OkHttpClient client = builder.build();
        mBuilder.client(client);
        final ApiService apiService = mBuilder.build().create(ApiService.class);
        // Sizes are divided by 1024 before they reach the dialog so they fit in an int. For
        // example, 5,242,880 of 10,485,760 bytes gives progress 5120 of max 10240; the log line
        // computes (100 × 5,242,880) / 10,485,760 = 50 percent.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                Log.e("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                Log.e("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                Log.e("done","--->" + String.valueOf(done));

                dialog.setMax((int)(contentLength/1024));
                dialog.setProgress((int)(bytesRead/1024));
                // The dialog closes once the body is fully read; installation follows from the
                // disk-write callback, not from here.
                if(done){
                    dialog.dismiss();
                }
            }
        });
        // The package address comes from the bean that the presenter returned.
        Call<ResponseBody> call = apiService.retrofitDownload(newVersionBean.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
                 @Override
                 public void onResponse(Call<ResponseBody> call,final Response<ResponseBody> response) {
                     // DownLoadManager writes the response body to disk and reports through the
                     // CallBack. onError hides the progress and resets isStart so the user can try
                     // again; onSuccess receives the saved path.
                     DownLoadManager.getInstance(new CallBack() {
                         @Override
                         public void onError(Throwable e) {
                             dialog.setDwnLoadVisitiable(false);
                             isStart=false;
                             showToast(e.getMessage());
                         }

                         @Override
                         public void onSuccess(String path,String name,long fileSize) {
                             Logger.e(path);
                             // A file that cannot be read as a package for this app, or that is
                             // signed differently, is deleted and the flag reset instead of being
                             // handed to the installer.
                             if (!isSignedBySameKey(path)) {
                                 new File(path).delete();
                                 isStart=false;
                                 showToast("更新失败，请重试");
                                 return;
                             }
                             showToast("下载成功，马上准备安装");
                             //弹出安装界面
                             Intent intent = new Intent(Intent.ACTION_VIEW);
                             // The saved file is opened with the system package installer in a new
                             // task, and this app's own process is then ended.
                             intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                             startActivity(intent);
                             android.os.Process.killProcess(android.os.Process.myPid());
                         }
                     }).writeResponseBodyToDisk(VersionAct.this, response.body());

                 }

                 @Override
                 public void onFailure(Call<ResponseBody> call, Throwable t) {
                     // A failed request clears the progress display and isStart, so the right
                     // button can start a fresh attempt.
                     Logger.e(t.getMessage());
                     dialog.setDwnLoadVisitiable(false);
                     isStart=false;
                     showToast("更新失败，请重试");
                 }
             });

    }

    // 安装包须与当前应用包名一致，且签名相同
    private boolean isSignedBySameKey(String path) {
        // Two signature sets are read from PackageManager: one parsed from the downloaded file,
        // one for the installed app.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing piece rejects the file: an archive that cannot be parsed, no signatures,
            // or a package name other than this app's. Arrays.equals then requires the same
            // signatures in the same order.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the check returns false and the file
            // is treated as rejected.
            return false;
        }
    }

}
