/*
 * Tracks a checked flag and adds state_checked to its drawable state while it is set, so selectors
 * on it, and on children that copy its state, change look.
 */
package com.elvidex.tongduimall.widget.flowLayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 包住一个标签View的容器，带选中状态；标签View复制它的状态，可用state_checked的selector显示选中
 */
public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the merged checked state.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value skips the state refresh.
        if (isChecked != checked) {
            isChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
