/*
 * Turns an activity into a list screen by delegating to a ListController whose abstract hooks call
 * back into this activity's fitDates and getRecyclerView. initViews hands the controller the
 * activity, the presenter and the item layout, and the presenter's BaseListView callbacks are
 * passed on: first load and refresh both replace the rows, load-more appends, and an empty result
 * clears the list before the empty page shows.
 */
package com.elvidex.tongduimall.base.baseActivity;

import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.base.ListController;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 列表 Activity 基类：下拉刷新、上拉加载更多，子类在 fitDates 中绑定每一行；列表逻辑在 ListController
 */
public abstract class BaseListActivity<P extends BaseListPresenter, T> extends BaseActivity<P> implements BaseListView<T> {

    /**
     * Created as a field initializer, before onCreate, but its hooks only run from init onward,
     * when the subclass's views have been injected.
     */
    private ListController<T> mList = new ListController<T>(this) {
        @Override
        protected void fitDates(ViewHolder helper, T item) {
            BaseListActivity.this.fitDates(helper, item);
        }

        @Override
        protected PullToRefreshRecyclerView getRecyclerView() {
            return BaseListActivity.this.getRecyclerView();
        }
    };

    //绑定一行数据
    protected abstract void fitDates(ViewHolder helper, T item);

    //每一行的布局
    protected abstract int getItemLayout();

    //下拉刷新的列表
    protected abstract PullToRefreshRecyclerView getRecyclerView();

    //设置列数，要在 super.initViews() 之前调用
    protected void setNumColumns(int numColumns) {
        mList.setNumColumns(numColumns);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mList.init(this, mPresenter, getItemLayout());
    }

    //切换列数：换 LayoutManager 并重建 Adapter，行布局重新从 getItemLayout() 取
    protected void setRecyclerViewNumColumns(int numColumns) {
        mList.setRecyclerViewNumColumns(numColumns, getItemLayout());
    }

    //请求列表数据；首次加载时先显示加载中页面
    protected void getListData(BaseListPresenter.RequestMode mode) {
        mList.getListData(mode);
    }

    @Override
    public void showFinishDates(List<T> list) {
        mList.showDatas(list);
    }

    @Override
    public void showRefreshFinish(List<T> list) {
        mList.showDatas(list);
    }

    @Override
    public void loadMoreFinish(List<T> list) {
        mList.loadMoreFinish(list);
    }

    @Override
    public void hasNoMoreDate() {
        mList.hasNoMoreDate();
    }

    @Override
    public void refreshComplete() {
        // Only ends the pull indicator; the rows and the pull mode stay as they were.
        getRecyclerView().onRefreshComplete();
    }

    //首次加载或刷新为空：清空列表并显示空数据页面
    @Override
    public void showEmptyView(String msg) {
        // Clearing first keeps rows from an earlier load from staying in the list behind the empty
        // page.
        mList.clear();
        super.showEmptyView(msg);
    }
}
