/*
 * Binds PicShowAct's ViewPager: inject finds pic_viewPager in the source and stores it in
 * viewPager, and reset sets that field to null.
 */
package com.elvidex.tongduimall.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class PicShowAct$$ViewInjector {
	public static void inject(final ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.activity.PicShowAct target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pic_viewPager, "field 'viewPager'");
		target.viewPager = (ViewPager) view;
	}

	public static void reset(com.elvidex.tongduimall.ui.activity.PicShowAct target) {
		target.viewPager = null;
	}
}
