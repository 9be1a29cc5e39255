/*
 * Base presenter that holds a BaseView and forwards UI requests to it: loading, errors, the empty
 * page, toasts and dialogs. The constructor stores the view and then asks the application's
 * AppComponent to inject mContext, which apiRequest uses to build the API client.
 */
package com.elvidex.tongduimall.base.basePresenter;

import android.content.Context;

import com.elvidex.tongduimall.MApplication;
import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.http.RetrofitClient;

import javax.inject.Inject;

public class BasePresenter {

    private BaseView view;

    /**
     * Set only by the inject call in the constructor, so it stays null until that call returns and
     * apiRequest must not run before the constructor finishes.
     */
    @Inject
    protected Context mContext; //返回 Application的context

    public BasePresenter(BaseView view) {
        this.view = view;

        //Dagger2： 依赖注入 MContext
        MApplication.getInstance().getAppComponent().inject(this);
    }

    //获取RetrofitClient对象
    protected RetrofitClient apiRequest() {
        return RetrofitClient.getInstance(mContext).createBaseApi();
    }

    //显示接口数据加载动画
    protected void showLoading() {
        view.showLoading();
    }

    //刷新界面(没有下拉刷新的前提)
    protected void refreshView() {
        view.refreshView();
    }

    //显示网络错误
    protected void showNetError() {
        view.showNetError();
    }

    //数据为空显示空白页
    protected void showEmptyView(String errorMsg) {
        view.showEmptyView(errorMsg);
    }

    //气泡提示
    protected void showToast(String msg) {
        view.showToast(msg);
    }


    protected void showDialogLoading() {
        view.showDialogLoading();
    }

    protected void cancelDialogLoading() {
        view.cancelDialogLoading();
    }
}
