/*
 * Stand-in for the badge library's view (com.readystatesoftware.viewbadger.BadgeView), a small
 * working replacement written from this app's callers, not the library's code: a TextView on a
 * rounded coloured background, laid over a corner of its target view. The target is wrapped in a
 * FrameLayout that takes its place in the parent; the badge starts hidden until show().
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private static final int DEFAULT_MARGIN_DIP = 5;

    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin;
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        badgeMargin = dipToPixels(DEFAULT_MARGIN_DIP);

        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        int padH = dipToPixels(5), padV = dipToPixels(1);
        setPadding(padH, padV, padH, padV);
        background.setCornerRadius(dipToPixels(8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(View.GONE);

        if (target != null) {
            attachTo(target);
        }
    }

    /** Puts target and this badge into a FrameLayout in target's place. */
    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            group.addView(container, index, lp);
        }
        container.addView(target, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Distance in pixels from the target's edges. */
    public void setBadgeMargin(int badgeMargin) {
        this.badgeMargin = badgeMargin;
        applyPosition();
    }

    /** One of the POSITION_ constants. */
    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
        applyPosition();
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        lp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
        setLayoutParams(lp);
    }

    private int dipToPixels(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
