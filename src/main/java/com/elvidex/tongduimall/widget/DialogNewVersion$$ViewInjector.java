/*
 * Binds six views of DialogNewVersion's layout to that dialog's fields and routes both button
 * clicks to its onViewClicked. reset nulls the same fields again. Each description string names
 * the bound field or method and appears in the error raised when a required view is missing.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class DialogNewVersion$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final DialogNewVersion target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
        target.txtContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (TextView) view;
        // The left and right buttons share one handler, which tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The progress bar and the download row get no listeners; the dialog's setters drive them.
        target.numberProgressBar = (NumberProgressBar) finder.findRequiredView(source, R.id.number_progress_bar, "field 'numberProgressBar'");
        view = finder.findRequiredView(source, R.id.item_download, "field 'itemDownload'");
        target.itemDownload = (LinearLayout) view;
    }

    /**
     * Clears all six view references so the dialog stops holding its views.
     */
    public static void reset(DialogNewVersion target) {
        target.txtTitle = null;
        target.txtContent = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.numberProgressBar = null;
        target.itemDownload = null;
    }
}
