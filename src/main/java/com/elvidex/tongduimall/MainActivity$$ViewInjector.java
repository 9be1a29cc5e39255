package com.elvidex.tongduimall;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

/**
 * Field injector for {@link com.elvidex.tongduimall.MainActivity}.
 */
public class MainActivity$$ViewInjector {
  /**
   * Bind fields and methods for the specified object.
   *
   * @param finder The finder to use to find the views to bind.
   * @param target The object to bind to.
   * @param source The root view to use when finding views.
   */
  public static void inject(final ButterKnife.Finder finder, final com.elvidex.tongduimall.MainActivity target, Object source) {
    // Every view is required, so a layout without one of these ids fails here. Each cast must
    // match the field's type in MainActivity.
    View view;
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_category, "field 'rbCategory'");
    target.rbCategory = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_sale, "field 'rbSale'");
    target.rbSale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_cart, "field 'rbCart'");
    target.rbCart = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rbMine'");
    target.rbMine = (RadioButton) view;
  }

  /**
   * Reset all {@code @InjectView} fields in the specified object to {@code null}. This is
   * implemented by the Butter Knife Gradle plugin and should not be invoked directly. Instead, call
   * {@link ButterKnife#reset(Object)}.
   */
  public static void reset(com.elvidex.tongduimall.MainActivity target) {
    // Drops the view references so the activity's views can be released. The fields stay null
    // until inject runs again.
    target.rgBottom = null;
    target.rbHome = null;
    target.rbCategory = null;
    target.rbSale = null;
    target.rbCart = null;
    target.rbMine = null;
  }
}
