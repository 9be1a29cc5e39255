package com.elvidex.tongduimall.base.baseFragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.base.BaseListView;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.baseAdapter.CommonAdapter;
import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;
import com.elvidex.tongduimall.base.basePresenter.BaseListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Fragment 基类：下拉刷新、上拉加载更多，子类在 fitDates 中绑定每一行
 */
public abstract class BaseListFragment<P extends BaseListPresenter, T, A extends BaseActivity> extends BaseFragment<P, A> implements BaseListView<T> {

    //列表数据
    private List<T> mDatas = new ArrayList<>();
    private CommonAdapter<T> mAdapter;
    //列数，1 为普通列表，大于 1 为网格
    private int numColumns = 1;

    //绑定一行数据
    protected abstract void fitDates(ViewHolder helper, T item);

    //每一行的布局
    protected abstract int getItemLayout();

    //下拉刷新的列表
    protected abstract PullToRefreshRecyclerView getRecyclerView();

    /**
     * 设置列数，要在 super.initViews() 之前调用
     */
    protected void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    @Override
    protected void initViews() {
        super.initViews();
        PullToRefreshRecyclerView recyclerView = getRecyclerView();
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getListData(BaseListPresenter.RequestMode.REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getListData(BaseListPresenter.RequestMode.LOAD_MORE);
            }
        });
        setRecyclerViewNumColumns(numColumns);
    }

    /**
     * 切换列数：换 LayoutManager 并重建 Adapter，行布局重新从 getItemLayout() 取
     */
    protected void setRecyclerViewNumColumns(int numColumns) {
        this.numColumns = numColumns;
        RecyclerView recyclerView = getRecyclerView().getRefreshableView();
        if (numColumns > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, numColumns));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        mAdapter = new CommonAdapter<T>(mActivity, getItemLayout(), mDatas) {
            @Override
            protected void convert(ViewHolder holder, T t, int position) {
                fitDates(holder, t);
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 请求列表数据；首次加载时先显示加载中页面
     */
    protected void getListData(BaseListPresenter.RequestMode mode) {
        if (mode == BaseListPresenter.RequestMode.FIRST) {
            showLoading();
        }
        mPresenter.getListData(mode);
    }

    //首次加载完成
    @Override
    public void showFinishDates(List<T> list) {
        refreshView();
        replaceDatas(list);
    }

    //下拉刷新完成
    @Override
    public void showRefreshFinish(List<T> list) {
        refreshView();
        replaceDatas(list);
    }

    //加载更多完成
    @Override
    public void loadMoreFinish(List<T> list) {
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        getRecyclerView().onRefreshComplete();
    }

    //没有更多数据，关闭上拉加载，下次刷新再打开
    @Override
    public void hasNoMoreDate() {
        getRecyclerView().onRefreshComplete();
        getRecyclerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        showToast(getString(R.string.no_more_data));
    }

    @Override
    public void refreshComplete() {
        getRecyclerView().onRefreshComplete();
    }

    //首次加载或刷新为空：清空列表并显示空数据页面
    @Override
    public void showEmptyView(String msg) {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        getRecyclerView().onRefreshComplete();
        super.showEmptyView(msg);
    }

    private void replaceDatas(List<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        PullToRefreshRecyclerView recyclerView = getRecyclerView();
        recyclerView.onRefreshComplete();
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
