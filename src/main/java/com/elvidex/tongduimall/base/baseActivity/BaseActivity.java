/*
 * Base for screens driven by a presenter. onCreate sets the layout, injects views, fetches the
 * presenter and points the loading controller at the target view, then calls initViews,
 * setAllListener and logic in that order, so each hook can rely on views and presenter being
 * ready. The loading, empty, error and dialog callbacks a presenter makes are forwarded to one
 * VaryViewHelperController, and a click on the error page comes back through networkErrorClick. It
 * also offers login checking, Glide image loading and chat logout helpers.
 */
package com.elvidex.tongduimall.base.baseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.ui.activity.LoginAct;
import com.elvidex.tongduimall.utils.ActivityManager;
import com.elvidex.tongduimall.utils.SpUtils;
import com.elvidex.tongduimall.widget.loading.VaryViewHelperController;
import com.hyphenate.chat.ChatClient;

/**
 * Activity 基类：布局、ButterKnife 注入、Presenter、加载/空数据/网络错误页面、加载对话框
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mPresenter;

    //在 getLoadingTargetView() 上切换加载中、空数据、网络错误页面，以及加载对话框
    private VaryViewHelperController mVaryViewHelperController = new VaryViewHelperController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Injection must follow setContentView, since ButterKnife looks up views in the layout
        // that was just set.
        ButterKnife.inject(this);
        // May be null for screens without a presenter.
        mPresenter = getChildPresenter();
        // The target is set before initViews and logic, so a subclass that calls showLoading from
        // either one already has a view to swap.
        mVaryViewHelperController.setTargetView(getLoadingTargetView());
        initViews();
        setAllListener();
        logic();
    }

    //布局id
    protected abstract int getLayout();

    //初始化控件
    protected void initViews() {
    }

    //设置监听
    protected abstract void setAllListener();

    //业务逻辑
    protected void logic() {
    }

    //子类的Presenter，可返回null
    protected abstract P getChildPresenter();

    //加载中、空数据、网络错误页面替换的View，返回null则不显示这些页面
    protected abstract View getLoadingTargetView();

    //网络错误页面点击重新加载
    protected abstract void networkErrorClick(View v);

    @Override
    public void showLoading() {
        mVaryViewHelperController.showLoading();
    }

    @Override
    public void refreshView() {
        mVaryViewHelperController.restore();
    }

    @Override
    public void showNetError() {
        mVaryViewHelperController.showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkErrorClick(v);
            }
        });
    }

    @Override
    public void showEmptyView(String msg) {
        mVaryViewHelperController.showEmpty(msg);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogLoading() {
        mVaryViewHelperController.showDialogLoading(this);
    }

    @Override
    public void cancelDialogLoading() {
        mVaryViewHelperController.cancelDialogLoading();
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    protected boolean checkLogin() {
        // An empty or missing saved authorization counts as logged out; on false the caller should
        // stop its action, because the login screen has already been opened.
        if (TextUtils.isEmpty(SpUtils.getAuthorization(this))) {
            startActivity(new Intent(this, LoginAct.class));
            return false;
        }
        return true;
    }

    //加载网络图片
    protected void setImageUrl(ImageView imageView, String url) {
        Glide.with(this).load(url).into(imageView);
    }

    //退出客服账号
    protected void logoutKefu() {
        // Logout is skipped when the chat client reports no earlier login, so calling this without
        // ever logging in does nothing.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().logout(true, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps a loading dialog from outliving the activity that showed
        // it.
        cancelDialogLoading();
        // Screens that pushed themselves onto the stack leave it when destroyed.
        ActivityManager.getInstance().popOneActivity(this);
    }
}
