/*
 * Base presenter for list screens: a subclass loads data in getListData for a RequestMode and
 * passes the result to handleListData. That method picks the BaseListView callback from the mode
 * and from whether the list has items.
 */
package com.elvidex.tongduimall.base.basePresenter;

import com.elvidex.tongduimall.base.BaseListView;

import java.util.List;

/**
 * 获取列表时，Presenter的基类
 */

public abstract class BaseListPresenter<T> extends BasePresenter {

    /**
     * The same view object passed to super, kept with the list view type so the list callbacks can
     * be called on it.
     */
    protected BaseListView mView;

    public BaseListPresenter(BaseListView<T> mView) {
        super(mView);
        this.mView = mView;
    }

    //请求模式
    public enum RequestMode {
        //首次加载
        FIRST,
        //加载更多
        LOAD_MORE,
        //下拉刷新
        REFRESH
    }

    //请求模式
    protected RequestMode mode = RequestMode.FIRST;

    private String emptyString = "";

    //加载List数据
    public abstract void getListData(RequestMode mode);

    //处理数据
    public void handleListData(List<T> data, RequestMode mode) {
        // Null and zero-size lists both count as empty. For example, an empty list with LOAD_MORE
        // calls hasNoMoreDate, while an empty list with FIRST or REFRESH shows the empty view with
        // emptyString.
        if (null != data && data.size() > 0) {
            if (mode == RequestMode.FIRST) {
                mView.showFinishDates(data);
            } else if (mode == RequestMode.LOAD_MORE) {
                mView.loadMoreFinish(data);
            } else if (mode == RequestMode.REFRESH) { //非首次刷新
                mView.showRefreshFinish(data);
            }
        } else {
            //返回列表为空
            if (mode == RequestMode.LOAD_MORE) { //加载更多
                mView.hasNoMoreDate();
            } else {
                mView.showEmptyView(emptyString);
            }
        }
    }

    /**
     * 设置空数据时的文字
     */
    protected void setEmptyString(String string) {
        emptyString = string;
    }

    /*
    完成刷新和加载状态
     */
    protected void refreshComplete() {
        mView.refreshComplete();
    }
}
