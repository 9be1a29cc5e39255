package com.elvidex.tongduimall.base;

/**
 * 所有View的基类，BasePresenter通过它控制界面状态
 */
public interface BaseView {

    //显示接口数据加载动画
    void showLoading();

    //刷新界面(没有下拉刷新的前提)
    void refreshView();

    //显示网络错误
    void showNetError();

    //数据为空显示空白页
    void showEmptyView(String msg);

    //气泡提示
    void showToast(String msg);

    //显示加载对话框
    void showDialogLoading();

    //关闭加载对话框
    void cancelDialogLoading();
}
