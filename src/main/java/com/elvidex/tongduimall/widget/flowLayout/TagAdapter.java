/*
 * Holds the tag data list and the set of selected positions, and tells one registered listener,
 * the layout, when the selection is replaced. Subclasses only build the view for each item; the
 * count and items come from the list passed in.
 */
package com.elvidex.tongduimall.widget.flowLayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout的数据源：给出每个标签的View，并记录哪些位置被选中
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /**
     * A set, so a position passed twice is stored once.
     */
    private Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 设置选中的位置，替换之前的选中项，并刷新布局中的选中状态
     */
    public void setSelectedList(int... poses) {
        // Calling with no arguments clears every selection.
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    boolean isSelected(int position) {
        return mCheckedPosList.contains(position);
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
