/*
 * Binds the views of PayTypeAct by resource id. inject finds each required view in the source,
 * casts it into the matching field of the target, and attaches click listeners that forward to
 * chooseCoupon or choosePayType. reset clears those fields again. The description string given
 * with each lookup names the field or method the view serves, for use when the id cannot be found.
 * inject needs a source whose layout holds these ids, and after reset the view fields are null
 * until inject runs again.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.widget.TitleWithNone;

public class PayTypeAct$$ViewInjector {
	/**
	 * Each lookup reuses the local view variable, so every cast and listener applies to the view
	 * found just before it. A layout view of another type than the field fails at its cast with
	 * ClassCastException.
	 */
	public static void inject(final ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.PayTypeAct target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.check_box_all_pay, "field 'checkBoxAllPay'");
		target.checkBoxAllPay = (CheckBox) view;
		view = finder.findRequiredView(source, R.id.item_discount_txt, "field 'itemDiscountTxt'");
		target.itemDiscountTxt = (TextView) view;
		view = finder.findRequiredView(source, R.id.txt_discount, "field 'txtDiscount'");
		target.txtDiscount = (TextView) view;
		view = finder.findRequiredView(source, R.id.right_1, "field 'right1'");
		target.right1 = (ImageView) view;
		// This row both fills a field and gets a listener. The same chooseCoupon handler also
		// serves the integral row and tells the two apart by the clicked view's id.
		view = finder.findRequiredView(source, R.id.item_choose_discount, "field 'itemChooseDiscount' and method 'chooseCoupon'");
		target.itemChooseDiscount = (LinearLayout) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View p0) {
					target.chooseCoupon(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.check_box_group_pay, "field 'checkBoxGroupPay'");
		target.checkBoxGroupPay = (CheckBox) view;
		view = finder.findRequiredView(source, R.id.item_integral_txt, "field 'itemIntegralTxt'");
		target.itemIntegralTxt = (TextView) view;
		view = finder.findRequiredView(source, R.id.txt_integral, "field 'txtIntegral'");
		target.txtIntegral = (TextView) view;
		view = finder.findRequiredView(source, R.id.right_2, "field 'right2'");
		target.right2 = (ImageView) view;
		view = finder.findRequiredView(source, R.id.item_choose_integral, "field 'itemChooseIntegral' and method 'chooseCoupon'");
		target.itemChooseIntegral = (LinearLayout) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View p0) {
					target.chooseCoupon(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TitleWithNone) view;
		view = finder.findRequiredView(source, R.id.item_group, "field 'itemGroup'");
		target.itemGroup = (LinearLayout) view;
		// The two pay-type rows have no field of their own; they are looked up just to attach
		// choosePayType, which again branches on the view id.
		view = finder.findRequiredView(source, R.id.item_pay_type_all, "method 'choosePayType'");
			view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(
						android.view.View p0) {
						target.choosePayType(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.item_pay_type_group, "method 'choosePayType'");
			view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(
						android.view.View p0) {
						target.choosePayType(p0);
					}
				});
	}

	/**
	 * Nulls the twelve fields that inject sets; the click listeners attached to the views are not
	 * removed here.
	 */
	public static void reset(com.elvidex.tongduimall.ui.activity.PayTypeAct target) {
		target.checkBoxAllPay = null;
		target.itemDiscountTxt = null;
		target.txtDiscount = null;
		target.right1 = null;
		target.itemChooseDiscount = null;
		target.checkBoxGroupPay = null;
		target.itemIntegralTxt = null;
		target.txtIntegral = null;
		target.right2 = null;
		target.itemChooseIntegral = null;
		target.title = null;
		target.itemGroup = null;
	}
}
