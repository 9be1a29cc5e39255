/*
 * Binds the views of the notice dialog layout to the fields of a DialogNotice and sends clicks on
 * both buttons to its onViewClicked method; reset clears those fields again. Each lookup goes
 * through findRequiredView, which throws if the id is absent from the source, and the description
 * string names the field or method for that error message.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class DialogNotice$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DialogNotice target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
        target.txtContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (TextView) view;
        // The anonymous listener captures the final target, so every later click reaches the same
        // dialog instance that was injected here.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Only the field references are nulled; the click listeners set by inject stay attached to the
     * button views.
     */
    public static void reset(DialogNotice target) {
        target.txtTitle = null;
        target.txtContent = null;
        target.btnLeft = null;
        target.btnRight = null;
    }
}
