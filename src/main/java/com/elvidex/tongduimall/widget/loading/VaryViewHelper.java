/*
 * Swaps views in and out of the slot the target view holds in its parent. The first showLayout
 * records the parent, the target's index and its layout params. Each later swap removes whatever
 * is in that slot and inserts the new view there with the same params.
 */
package com.elvidex.tongduimall.widget.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:在目标View的父布局中，用其它布局替换目标View（同一位置、同一LayoutParams）
 */
public class VaryViewHelper implements IVaryViewHelper {

    //被替换的目标View
    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    //当前显示的View
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /**
     * The parent is looked up on first use, so the target may still be unattached when the
     * helper is made.
     */
    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        int count = parentView.getChildCount();
        for (int index = 0; index < count; index++) {
            // Identity comparison finds the target itself, not an equal view.
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        this.currentView = view;
        // 如果已经是那个view，那就不需要再进行替换操作了
        if (parentView.getChildAt(viewIndex) != view) {
            // A view can have only one parent, so it is detached from any earlier parent before
            // being added.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // The saved index is reused for every swap, so it assumes the parent's other children
            // have not moved it.
            parentView.removeViewAt(viewIndex);
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // A null root with attachToRoot false returns the layout detached, ready to be added by
        // showLayout.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
