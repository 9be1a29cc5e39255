package com.elvidex.tongduimall.widget.loading;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvidex.tongduimall.R;

/**
 * Description:加载中、空数据、网络错误三种状态页面的切换
 */
public class VaryViewHelperController {

    private IVaryViewHelper helper;

    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    //网络错误，点击按钮重试
    public void showNetworkError(View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.layout_network_error);
        layout.findViewById(R.id.btn_retry).setOnClickListener(onClickListener);
        helper.showLayout(layout);
    }

    //空数据；msg 为空时用布局里的默认文字
    public void showEmpty(String emptyMsg) {
        View layout = helper.inflate(R.layout.layout_empty_view);
        if (!TextUtils.isEmpty(emptyMsg)) {
            ((TextView) layout.findViewById(R.id.txt_empty)).setText(emptyMsg);
        }
        helper.showLayout(layout);
    }

    //加载中
    public void showLoading() {
        View layout = helper.inflate(R.layout.layout_loading_view);
        helper.showLayout(layout);
    }

    //恢复原来的View
    public void restore() {
        helper.restoreView();
    }
}
