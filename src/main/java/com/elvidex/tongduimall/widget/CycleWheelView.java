/*
 * Draws a vertical list of strings as a wheel and turns drags and flings into a selected index.
 * Drawing and snapping both work from one float, mOffset, a pixel position along the list: item i
 * is centered when mOffset equals i times mItemHeight. A drag moves mOffset directly. Lifting the
 * finger starts a Scroller toward the nearest item, computeScroll copies the Scroller back into
 * mOffset, and onScrollEnd fixes the final index. The listener is only reached through a posted
 * Runnable, so it runs later on the UI thread, not inside setLabels, setSelection or the scroll.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动文字，停下时居中的一项为选中项并回调
 * 条目多于可见行数时首尾相接循环滚动
 */
public class CycleWheelView extends View {

    /**
     * Rows used for the preferred height, and the size above which the list wraps around.
     */
    private static final int VISIBLE_COUNT = 5;
    /**
     * Snap animation length in milliseconds.
     */
    private static final int SNAP_DURATION = 300;

    private List<String> mLabels = new ArrayList<>();
    /**
     * Index reported to the listener; it changes when a scroll settles or through setLabels and
     * setSelection, not while dragging.
     */
    private int mSelection;
    // 当前滚动位置，mSelection * mItemHeight 时第mSelection项居中
    private float mOffset;
    private float mLastY;
    /**
     * Row height in pixels, 40dp converted with the screen density; every offset-to-index
     * conversion divides or multiplies by it.
     */
    private int mItemHeight;

    private Paint mTextPaint;
    private Paint mLinePaint;
    private int mSelectedColor = Color.parseColor("#333333");
    private int mNormalColor = Color.parseColor("#AAAAAA");
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private WheelItemSelectedListener mItemSelectedListener;

    private final Runnable mNotifySelected = new Runnable() {
        @Override
        public void run() {
            // Reads mSelection when it runs, not when it was posted, so it reports the latest
            // value; an empty list gives no callback.
            if (mItemSelectedListener != null && !mLabels.isEmpty()) {
                mItemSelectedListener.onItemSelected(mSelection, mLabels.get(mSelection));
            }
        }
    };

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
    }

    /**
     * 换一组文字；选中序号保留，超出新列表时回到第一项
     */
    public void setLabels(List<String> labels) {
        // The caller's list is kept by reference, not copied.
        mLabels = labels;
        if (mSelection >= labels.size()) {
            mSelection = 0;
        }
        // Stops any running snap so computeScroll cannot later overwrite the offset set here.
        mScroller.forceFinished(true);
        mOffset = mSelection * mItemHeight;
        invalidate();
        notifySelected();
    }

    public void setSelection(int selection) {
        mSelection = selection;
        mScroller.forceFinished(true);
        mOffset = mSelection * mItemHeight;
        invalidate();
        notifySelected();
    }

    public String getSelectLabel() {
        return mLabels.isEmpty() ? "" : mLabels.get(mSelection);
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    // 回调放到消息队列里，连续几次设置只回调最后的结果
    private void notifySelected() {
        removeCallbacks(mNotifySelected);
        post(mNotifySelected);
    }

    private boolean isCycle() {
        // With VISIBLE_COUNT 5, wrapping starts at six labels; with five or fewer the ends are
        // hard stops.
        return mLabels.size() > VISIBLE_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is five rows, e.g. 200dp, which the parent's spec may trim or replace.
        int height = resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two separators frame the center row, half a row above and below the middle.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int size = mLabels.size();
        if (size == 0) {
            return;
        }
        // Position nearest the middle, e.g. mItemHeight 120 and mOffset 250 give 250/120 ≈ 2.08,
        // rounded to 2.
        int center = Math.round(mOffset / mItemHeight);
        // Rows drawn on each side of center, with one extra so partly visible edge rows are
        // painted; a 600px view with 120px rows gives 600/120/2+1 = 3.
        int half = getHeight() / mItemHeight / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shift from a row's vertical middle to the text baseline so the glyphs sit centered on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int pos = center - half; pos <= center + half; pos++) {
            int index = pos;
            if (isCycle()) {
                // The double modulo also maps negative positions, e.g. with 7 labels pos -1 gives
                // ((-1 % 7) + 7) % 7 = 6.
                index = ((pos % size) + size) % size;
            } else if (pos < 0 || pos >= size) {
                continue;
            }
            // Row pos lies pos*mItemHeight down the list; subtracting mOffset places it relative
            // to the view's middle.
            float y = centerY + pos * mItemHeight - mOffset;
            mTextPaint.setColor(pos == center ? mSelectedColor : mNormalColor);
            canvas.drawText(mLabels.get(index), centerX, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLabels.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging the finger down lowers mOffset, bringing earlier items to the center.
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                if (!isCycle()) {
                    // Without wrapping the offset stays between the first and last item, e.g. 0 to
                    // 4*mItemHeight for five labels.
                    mOffset = Math.max(0, Math.min(mOffset, (mLabels.size() - 1) * mItemHeight));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // 按抬手速度多滑一段，再对齐到最近的一项
                float target = mOffset - mVelocityTracker.getYVelocity() / 4;
                // Example: mOffset 240 and an upward fling of -800 px/s give target 240 + 200 =
                // 440, which with 120px rows rounds to index 4.
                int index = Math.round(target / mItemHeight);
                if (!isCycle()) {
                    index = Math.max(0, Math.min(index, mLabels.size() - 1));
                }
                // Animates from the current offset to the exact offset of that row; the int casts
                // drop fractions, which onScrollEnd removes by snapping again.
                mScroller.startScroll(0, (int) mOffset, 0, (int) (index * mItemHeight - mOffset), SNAP_DURATION);
                // The tracker is recycled after each gesture and obtained again on the next event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returning early when idle keeps onScrollEnd from running on every redraw.
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
        }
        // Checked after the last step so onScrollEnd runs once, on the frame the animation ends.
        if (mScroller.isFinished()) {
            onScrollEnd();
        }
    }

    private void onScrollEnd() {
        int size = mLabels.size();
        // In cycle mode the offset can run past either end, so it is folded back into range and
        // mOffset moved to the same item in the first lap, e.g. pos 9 with 7 labels becomes 2.
        int pos = Math.round(mOffset / mItemHeight);
        int selection = ((pos % size) + size) % size;
        mOffset = selection * mItemHeight;
        invalidate();
        // 停回原来那一项时不再回调
        if (selection != mSelection) {
            mSelection = selection;
            notifySelected();
        }
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }
}
