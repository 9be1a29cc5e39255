/*
 * Builds one TagView per adapter item, puts the adapter's view inside it and arranges the wrappers
 * with FlowLayout's row wrapping. Selection lives in the adapter: a click goes to performTagClick,
 * which may replace the adapter's selection, and the adapter then calls onChanged, which sets the
 * checked state of every child by index. This needs child i to stay the wrapper for item i, as
 * setAdapter adds them.
 */
package com.elvidex.tongduimall.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由TagAdapter生成标签，每个标签包在一个TagView里，按适配器记录的位置显示选中状态
 * 点击标签先交给OnTagClickListener，返回false时选中被点的标签（单选）
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registered first so later setSelectedList calls update this layout.
        mTagAdapter.setOnDataChangedListener(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // 标签View跟随TagView的选中状态
            tag.setDuplicateParentStateEnabled(true);
            // 外边距留在TagView上，标签本身填满TagView
            if (tag.getLayoutParams() != null) {
                tagView.setLayoutParams(generateLayoutParams(tag.getLayoutParams()));
            }
            tagView.addView(tag, new TagView.LayoutParams(TagView.LayoutParams.MATCH_PARENT, TagView.LayoutParams.MATCH_PARENT));
            // Selections made on the adapter before setAdapter show as checked right away.
            tagView.setChecked(adapter.isSelected(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performTagClick(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    private void performTagClick(TagView tagView, int position) {
        if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(tagView, position, this)) {
            return;
        }
        // Replaces the whole selection with this one position, so only one tag stays checked.
        mTagAdapter.setSelectedList(position);
    }

    @Override
    public void onChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(mTagAdapter.isSelected(i));
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public interface OnTagClickListener {
        /**
         * @return true表示点击已处理，布局不再改变选中状态
         */
        boolean onTagClick(TagView view, int position, FlowLayout parent);
    }
}
