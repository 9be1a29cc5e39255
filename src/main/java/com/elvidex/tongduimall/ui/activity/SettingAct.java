/*
 * Runs the settings screen: it shows the image cache size, the app version name and the stored
 * push preference, and lets the user clear the cache, toggle push, open the about and version
 * pages, or log out. initViews fills the widgets from ImageCacheUtils, AppUtils and SpUtils, and
 * logic creates the JpushPresenter that the switch listener calls. The presenter reports back
 * through onChangeJpushStateSuccess, which saves the new state. Cache clearing runs off the main
 * thread and refreshes the size label when it finishes.
 */
package com.elvidex.tongduimall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.presenter.JpushPresenter;
import com.elvidex.tongduimall.utils.AppUtils;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.utils.imgUtils.ImageCacheUtils;
import com.elvidex.tongduimall.view.JpushView;
import com.elvidex.tongduimall.widget.DialogNotice;
import com.elvidex.tongduimall.widget.TitleWithNone;
import com.suke.widget.SwitchButton;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说明:设置页面
 */
public class SettingAct extends BaseActivity<BasePresenter> implements JpushView {
    @InjectView(R.id.title)
    TitleWithNone title;
    @InjectView(R.id.switch_btn_jpush)
    SwitchButton switchBtnJpush;
    @InjectView(R.id.txt_cache)
    TextView txtCache;
    @InjectView(R.id.txt_version)
    TextView txtVersion;

    /**
     * Built on the first tap of the cache row and reused for every later tap.
     */
    private DialogNotice dialogClearCache;
    /**
     * Created in logic rather than through getChildPresenter; the switch listener calls it, so it
     * must exist before the user toggles.
     */
    private JpushPresenter jpushPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        txtCache.setText(ImageCacheUtils.getInstance().getCacheSize());
        txtVersion.setText(AppUtils.getVerName(this));
        switchBtnJpush.setChecked(SpUtils.isReceiveJupsh(this));
    }

    @Override
    protected void setAllListener() {
        title.setBackBtnListener(new TitleWithNone.BackBtnListener() {
            @Override
            public void onBackBtnPressedListener() {
                finish();
            }
        });
        //设置jpush第三方推送switchbutton
        switchBtnJpush.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The stored preference is not written here; it changes only when the presenter
                // calls onChangeJpushStateSuccess.
                jpushPresenter.delCode(isChecked);
            }
        });
    }

    @Override
    protected void logic() {
        super.logic();
        jpushPresenter = new JpushPresenter(this);
    }

    @OnClick({R.id.item_about_us, R.id.item_cache, R.id.btn_logout, R.id.item_version})
    public void onViewClicked(View view) {
        // One handler serves all four clickable views, and the view id picks the action.
        switch (view.getId()) {
            case R.id.item_about_us://关于我们
                startActivity(new Intent(this, WebAct.class).putExtra("web_url", "http://www.mall.example/h5/about.html"));
                break;
            case R.id.item_cache:
                // Lazy creation keeps a single dialog per activity; the button callbacks read
                // dialogClearCache, which has been assigned by the time they can run.
                if (null == dialogClearCache) {
                    dialogClearCache = new DialogNotice(this);
                    dialogClearCache.setTitle("").setContent("确定清除本地缓存吗?")
                            .setRightBtnText("确定").setLeftBtnText("取消")
                            .setOnClikcListener(new DialogNotice.OnClickListener() {
                                @Override
                                public void leftBtnClick(View v) {
                                    dialogClearCache.cancel();
                                }

                                @Override
                                public void rightBenClick(View v) {
                                    dialogClearCache.cancel();
                                    // The loading dialog stays up until onCompleted hides it after
                                    // the clear.
                                    showDialogLoading();
                                    // subscribeOn moves the clearing to an io thread, and
                                    // observeOn returns the callbacks to the main thread so they
                                    // can touch the label and show a toast.
                                    Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(Subscriber<? super Object> subscriber) {
                                            ImageCacheUtils.getInstance().clearImageAllCache();
                                            // The single empty item triggers the success toast in
                                            // onNext, before onCompleted hides the loading dialog
                                            // and refreshes the size.
                                            subscriber.onNext("");
                                            subscriber.onCompleted();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                                        @Override
                                        public void onCompleted() {
                                            cancelDialogLoading();
                                            // Reads the size again after clearing instead of
                                            // assuming it is zero.
                                            txtCache.setText(ImageCacheUtils.getInstance().getCacheSize());
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Object o) {
                                            showToast("清除成功");
                                        }
                                    });
                                }
                            });
                }
                dialogClearCache.show();
                break;
            case R.id.item_version:
                startActivity(new Intent(this, VersionAct.class));
                break;
            case R.id.btn_logout:
                // Logout is signalled only by this broadcast action; this screen sends it and then
                // closes.
                sendBroadcast(new Intent("com.tongduimall.broadcast.loginout"));
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter getChildPresenter() {
        // No base presenter is used; the push presenter is kept separately in jpushPresenter.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is handed to the base class for loading states.
        return null;
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    public void onChangeJpushStateSuccess(boolean isEnable) {
        // Saves the switch state only after the presenter reports that the change succeeded.
        SpUtils.setReceiveJupsh(this, isEnable);
    }
}
