/*
 * Fragment counterpart of the activity base. onAttach casts the host to A, onCreateView records
 * the screen size, inflates the layout and injects views, and onActivityCreated sets up the
 * presenter and loading target, then runs initViews, setAllListener and logic before setting
 * isCreate. BaseView callbacks go to a VaryViewHelperController, which uses the host activity for
 * toasts and the loading dialog, and the dialog is closed when the view is destroyed.
 */
package com.elvidex.tongduimall.base.baseFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.base.BaseView;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;
import com.elvidex.tongduimall.widget.loading.VaryViewHelperController;

/**
 * Fragment 基类：布局、ButterKnife 注入、Presenter、加载/空数据/网络错误页面、加载对话框
 * A 为所在的 Activity，通过 mActivity 直接调用它的方法
 */
public abstract class BaseFragment<P extends BasePresenter, A extends BaseActivity> extends Fragment implements BaseView {

    protected P mPresenter;
    protected A mActivity;

    //屏幕宽高(px)
    protected int screenWidth;
    protected int screenHeight;

    //View 已创建且 logic() 已执行，用于 setUserVisibleHint 中的懒加载
    protected boolean isCreate = false;

    private VaryViewHelperController mVaryViewHelperController = new VaryViewHelperController();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set here, before onCreateView, so it is available in every later hook,
        // including initViews and logic.
        mActivity = (A) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes are in pixels from the current display metrics and are read again each time the
        // view is built.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Runs after the view is in its container, so the loading target (even the root view) has a
     * parent to be swapped in.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // May be null for pages without a presenter.
        mPresenter = getChildPresenter();
        mVaryViewHelperController.setTargetView(getLoadingTargetView());
        initViews();
        setAllListener();
        logic();
        // Set only after logic has returned, so code that checks isCreate never runs against
        // half-initialized views.
        isCreate = true;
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
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogLoading() {
        // The dialog is built on the host activity, because a Fragment is not itself a Context.
        mVaryViewHelperController.showDialogLoading(mActivity);
    }

    @Override
    public void cancelDialogLoading() {
        mVaryViewHelperController.cancelDialogLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog here keeps a loading dialog from staying on screen after this
        // fragment's view is gone.
        cancelDialogLoading();
    }
}
