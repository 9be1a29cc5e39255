package com.elvidex.tongduimall.base;

import java.util.List;

/**
 * 列表界面的View基类，由BaseListPresenter按请求模式回调
 */
public interface BaseListView<T> extends BaseView {

    //首次加载完成
    void showFinishDates(List<T> data);

    //加载更多完成
    void loadMoreFinish(List<T> data);

    //下拉刷新完成
    void showRefreshFinish(List<T> data);

    //没有更多数据
    void hasNoMoreDate();

    //结束刷新和加载状态
    void refreshComplete();
}
