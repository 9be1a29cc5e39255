/*
 * Declares methods for replacing a view with another layout, restoring it, inflating layouts by
 * id, and reaching the view and its context.
 */
package com.elvidex.tongduimall.widget.loading;

import android.content.Context;
import android.view.View;

/**
 * Description:添加布局接口
 */

public interface IVaryViewHelper {

    public View getCurrentLayout();
    public void restoreView();
    public void showLayout(View view);
    public View inflate(int layoutId);
    public View getView();
    public Context getContext();
}
