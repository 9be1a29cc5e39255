/*
 * Builds a row of equal-width cells with thin lines between them and shows one dot per entered
 * digit. initStyle must run first: it creates the cells and sets the expected length, and until
 * then setText draws nothing and never reports completion. Each setText call redraws every cell
 * from the list it is given and, when the list length equals the set length, joins the entries
 * into one string for the listener.
 */
package com.elvidex.tongduimall.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付密码框：一排N个格子，每输入一位显示一个圆点，输满N位时回调完整的密码
 * 内容只由外部键盘通过setText给出
 */
public class PayPwdEditText extends LinearLayout {

    /**
     * Filled circle character shown in each entered cell.
     */
    private static final String PWD_DOT = "\u25CF";

    /**
     * Only the digit cells, not the separator lines, so index i matches the i-th entered digit.
     */
    private List<TextView> cells = new ArrayList<>();
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param bgDrawable      整个框的背景
     * @param pwdLength       密码位数
     * @param splitLineWidth  格子间分割线宽度(dp)
     * @param splitLineColor  分割线颜色资源
     * @param pwdColor        圆点颜色资源
     * @param pwdSize         圆点大小(sp)
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        // Clearing views and cells lets initStyle run again with another length or style.
        removeAllViews();
        cells.clear();
        setBackgroundResource(bgDrawable);
        // Separator width in pixels, at least 1, e.g. 0.5dp at density 1.5 gives (int) 0.75 = 0,
        // which is raised to 1.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splitLineColor));
                // A line goes before every cell but the first, so there are pwdLength - 1
                // separators.
                addView(line, new LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Width 0 with weight 1 splits the row width evenly among the cells.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells.add(cell);
        }
    }

    /**
     * 显示已输入的各位，输满时回调
     */
    public void setText(List<String> pwd) {
        for (int i = 0; i < cells.size(); i++) {
            // Cells past the entered count are blanked, so a shorter list also clears dots shown
            // before.
            cells.get(i).setText(i < pwd.size() ? PWD_DOT : "");
        }
        // 未initStyle时位数为0，不算输满
        if (pwdLength > 0 && pwd.size() == pwdLength && onTextFinishListener != null) {
            // The listener fires on each call that has exactly pwdLength entries, not only the
            // first such call.
            StringBuilder sb = new StringBuilder();
            for (String s : pwd) {
                sb.append(s);
            }
            onTextFinishListener.onFinish(sb.toString());
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
