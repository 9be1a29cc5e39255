/*
 * Shows one line of text per list entry inside a ViewFlipper and moves to the next entry every
 * three seconds. startWithList rebuilds all child TextViews, and each one keeps its own index, so
 * a click reports the position of the entry that was tapped. The slide animations are made once in
 * the constructor and reused for every flip.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动的公告栏：逐条上翻显示列表中的文字，点击时回报当前条目的位置
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Time each entry stays on screen, in milliseconds.
     */
    private static final int INTERVAL = 3000;
    /**
     * Slide length in milliseconds, shorter than INTERVAL so a slide ends before the next one
     * starts.
     */
    private static final int ANIM_DURATION = 500;

    /**
     * Read at click time, so it can be set before or after startWithList.
     */
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // 新的一条从下方进入，旧的一条向上移出
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // Y values are fractions of the view's own height: the new row starts one height below
        // (1), the old row ends one height above (-1).
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 显示一组公告；条目是IMarqueeItem时显示它的marqueeMessage，否则显示toString
     */
    public <T> void startWithList(List<T> notices) {
        // Stopping and clearing first lets the method run again with a new list, without leftover
        // rows or a running timer.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            T notice = notices.get(i);
            CharSequence text = notice instanceof IMarqueeItem
                    ? ((IMarqueeItem) notice).marqueeMessage() : notice.toString();
            // The index given here is the position a click on this row later reports.
            addView(createTextView(text, i));
        }
        // 只有一条时不翻动
        if (notices.size() > 1) {
            // An empty list leaves no children and no flipping.
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, final int position) {
        TextView textView = new TextView(getContext());
        // Single line with an end ellipsis keeps long notices from changing the row height.
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View textView);
    }

    /**
     * 公告条目提供要显示的文字
     */
    public interface IMarqueeItem {
        CharSequence marqueeMessage();
    }
}
