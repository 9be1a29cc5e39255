/*
 * Lets a screen swap its target view for loading, empty or network-error layouts and back, and
 * show or hide a single loading dialog. Each show call inflates a fresh layout and gives it to the
 * helper, which puts it in the target's place; restore puts the target back.
 */
package com.elvidex.tongduimall.widget.loading;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.DialogLoading;

/**
 * Description:加载中、空数据、网络错误三种状态页面的切换，以及加载对话框；BaseActivity、BaseFragment 共用
 */
public class VaryViewHelperController {

    //没有目标View时为null，不切换页面
    private IVaryViewHelper helper;
    private DialogLoading dialogLoading;

    //被替换的目标View，为null则不显示这些页面
    public void setTargetView(View view) {
        // Each call makes a new helper, which finds the target's parent on its first swap.
        helper = view == null ? null : new VaryViewHelper(view);
    }

    //网络错误，点击按钮重试
    public void showNetworkError(View.OnClickListener onClickListener) {
        if (helper != null) {
            View layout = helper.inflate(R.layout.layout_network_error);
            // The retry listener is set on each fresh layout, since the layout is inflated anew
            // every call.
            layout.findViewById(R.id.btn_retry).setOnClickListener(onClickListener);
            helper.showLayout(layout);
        }
    }

    //空数据；msg 为空时用布局里的默认文字
    public void showEmpty(String emptyMsg) {
        if (helper != null) {
            View layout = helper.inflate(R.layout.layout_empty_view);
            if (!TextUtils.isEmpty(emptyMsg)) {
                ((TextView) layout.findViewById(R.id.txt_empty)).setText(emptyMsg);
            }
            helper.showLayout(layout);
        }
    }

    //加载中
    public void showLoading() {
        if (helper != null) {
            helper.showLayout(helper.inflate(R.layout.layout_loading_view));
        }
    }

    //恢复原来的View
    public void restore() {
        if (helper != null) {
            helper.restoreView();
        }
    }

    //加载对话框，第一次显示时在 activity 上创建
    public void showDialogLoading(Activity activity) {
        if (dialogLoading == null) {
            // Created once and reused; later calls ignore the activity argument.
            dialogLoading = new DialogLoading(activity);
        }
        // Repeated calls while the dialog shows do nothing.
        if (!dialogLoading.isShowing()) {
            dialogLoading.show();
        }
    }

    public void cancelDialogLoading() {
        // Does nothing if no dialog was created or it is already hidden.
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
    }
}
