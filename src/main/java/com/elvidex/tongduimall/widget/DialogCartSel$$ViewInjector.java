/*
 * Binds the nine views of DialogCartSel's layout to that dialog's fields and attaches its click
 * handlers. reset nulls the same fields again. The Finder searches source for each id.
 */
package com.elvidex.tongduimall.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class DialogCartSel$$ViewInjector {

    /**
     * target is final so the anonymous listeners can capture it. Each description string names the
     * field or method bound to that id and appears in the error raised when findRequiredView
     * cannot find the view.
     */
    public static void inject(ButterKnife.Finder finder, final DialogCartSel target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = (TextView) view;
        // Both buttons share onViewClicked, which tells them apart by view id.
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
        target.checkBox1 = (CheckBox) finder.findRequiredView(source, R.id.check_box1, "field 'checkBox1'");
        view = finder.findRequiredView(source, R.id.item_normal_product, "field 'itemNormalProduct' and method 'itemClick'");
        target.itemNormalProduct = (LinearLayout) view;
        // Both product rows share itemClick, which switches on the row's id to update the check
        // boxes and the checkout type.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.itemClick(p0);
                    }
                });
        target.checkBox2 = (CheckBox) finder.findRequiredView(source, R.id.check_box2, "field 'checkBox2'");
        view = finder.findRequiredView(source, R.id.item_integral_product, "field 'itemIntegralProduct' and method 'itemClick'");
        target.itemIntegralProduct = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.itemClick(p0);
                    }
                });
        target.txtNormalCount = (TextView) finder.findRequiredView(source, R.id.txt_normal_count, "field 'txtNormalCount'");
        view = finder.findRequiredView(source, R.id.txt_integral_count, "field 'txtIntegralCount'");
        target.txtIntegralCount = (TextView) view;
    }

    /**
     * Clears every injected view reference so the dialog no longer points at its views.
     */
    public static void reset(DialogCartSel target) {
        target.txtTitle = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.checkBox1 = null;
        target.itemNormalProduct = null;
        target.checkBox2 = null;
        target.itemIntegralProduct = null;
        target.txtNormalCount = null;
        target.txtIntegralCount = null;
    }
}
