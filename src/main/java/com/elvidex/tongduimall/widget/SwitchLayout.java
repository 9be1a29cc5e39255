/*
 * Lays its children side by side, each the size of the container, and pages between them by
 * scrolling the container horizontally. onInterceptTouchEvent claims a gesture once the finger has
 * moved sideways past the touch slop. onTouchEvent then drags the scroll position and, on release,
 * picks a page from the fling speed or from the nearest page and animates there with a Scroller
 * driven from computeScroll. mCurScreen holds the page the content sits at or is heading to, and
 * is reapplied when layout changes.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页容器：每个子View占满一屏，左右滑动翻页，翻页时回报目标页序号
 * 在最后一页继续向左滑时回报getChildCount()，页面本身停在最后一页
 */
public class SwitchLayout extends ViewGroup {

    /**
     * Fling speed in pixels per second above which a release turns one page, however short the
     * drag.
     */
    private static final int SNAP_VELOCITY = 600;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Smallest sideways move, in pixels, that counts as a drag rather than a tap.
     */
    private int mTouchSlop;
    /**
     * Page index, kept at 0 or above and no higher than the last child by snapToScreen.
     */
    private int mCurScreen;
    private float mLastMotionX;
    private float mDownX;
    private boolean mIsBeingDragged;
    private OnViewChangeListener mOnViewChangeListener;

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super sets the container's own size; each child is then forced to exactly that size so
        // every page fills the view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are placed one width apart; GONE children take no slot.
                child.layout(left, 0, left + width, b - t);
                left += width;
            }
        }
        if (changed) {
            // After a size change the scroll is reset to keep the current page aligned, e.g. page
            // 2 at width 1080 scrolls to 2160.
            scrollTo(mCurScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向移动超过触摸阈值时由本控件接管，子View的点击不受影响
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastMotionX = ev.getX();
                // If a snap is still animating, the new touch is claimed at once so the user can
                // catch the page.
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    // Resetting the last x here starts the drag where the slop was crossed, so the
                    // page does not jump by the slop distance.
                    mLastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta and scrolls toward later pages.
                int deltaX = (int) (mLastMotionX - x);
                mLastMotionX = x;
                // 拖动范围限制在第一页和最后一页之间
                int maxScrollX = Math.max(0, (getChildCount() - 1) * getWidth());
                // With three 1080px pages the scroll stays between 0 and 2160.
                int scrollX = Math.max(0, Math.min(getScrollX() + deltaX, maxScrollX));
                scrollTo(scrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, which brings back the previous
                // page.
                if (velocityX > SNAP_VELOCITY) {
                    snapToScreen(mCurScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY) {
                    snapToScreen(mCurScreen + 1);
                } else {
                    snapToDestination();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mIsBeingDragged = false;
                break;
        }
        return true;
    }

    private void snapToDestination() {
        int width = getWidth();
        // Picks the page covering the middle: width 1080 and scrollX 1700 give (1700 + 540) / 1080
        // = 2; width 0 before layout keeps the current page.
        snapToScreen(width == 0 ? mCurScreen : (getScrollX() + width / 2) / width);
    }

    private void snapToScreen(int whichScreen) {
        if (mOnViewChangeListener != null) {
            // The listener gets the requested index before clamping, so a right fling on page 0
            // reports -1.
            mOnViewChangeListener.onViewChange(whichScreen);
        }
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        // Duration equals the distance in pixels, so a full snap on a 1080px view takes 1080 ms
        // and a small correction is quick.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        mCurScreen = whichScreen;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Asking for another frame keeps computeScroll running until the Scroller finishes.
            postInvalidate();
        }
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }

    public interface OnViewChangeListener {
        void onViewChange(int view);
    }
}
