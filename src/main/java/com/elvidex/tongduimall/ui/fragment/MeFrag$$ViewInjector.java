/*
 * Binds the views of MeFrag's layout to its fields and wires click listeners that forward to its
 * handler methods, matching the @InjectView and @OnClick annotations on MeFrag. inject looks up
 * each id in source through the ButterKnife Finder and casts the result to the field's type. For
 * clickable ids it also attaches an anonymous listener that calls back into target. reset undoes
 * only the field assignments, so it pairs with an earlier inject on the same fragment.
 */
package com.elvidex.tongduimall.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFrag$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string when source has no view with that
   * id, so the description names the field or method that could not be bound. target is final
   * because every listener below closes over it.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvidex.tongduimall.ui.fragment.MeFrag target, Object source) {
    // Reused holder for views that need a listener after lookup, so a single lookup serves both
    // the field assignment and the click binding.
    View view;
    target.imgWaitPay = (RelativeLayout) finder.findRequiredView(source, R.id.img_wait_pay, "field 'imgWaitPay'");
    target.imgWaitSend = (RelativeLayout) finder.findRequiredView(source, R.id.img_wait_send, "field 'imgWaitSend'");
    target.imgWaitReceipt = (RelativeLayout) finder.findRequiredView(source, R.id.img_wait_receipt, "field 'imgWaitReceipt'");
    target.imgWaitComment = (RelativeLayout) finder.findRequiredView(source, R.id.img_wait_comment, "field 'imgWaitComment'");
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.txtNickname = (TextView) finder.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname'");
    target.txtIntegral = (TextView) finder.findRequiredView(source, R.id.txt_integral, "field 'txtIntegral'");
    target.contentView = (ScrollView) finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    // img_head is both a field and a click source, so it is looked up once, stored in imgHead,
    // then given the listener that calls toLogin.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'toLogin'");
    target.imgHead = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toLogin();
        }
      });
    target.txtCoupon = (TextView) finder.findRequiredView(source, R.id.txt_coupon, "field 'txtCoupon'");
    view = finder.findRequiredView(source, R.id.to_address_act, "method 'toAddressAct'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toAddressAct();
        }
      });
    view = finder.findRequiredView(source, R.id.to_coupon_act, "method 'toCouponAct'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toCouponAct();
        }
      });
    // The five order entries all forward to the same onClick and pass the clicked view along, so
    // MeFrag tells them apart by view id.
    view = finder.findRequiredView(source, R.id.to_order_list, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_wait_comment, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_wait_send, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_wait_pay, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_wait_receive, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_my_favorite, "method 'toMyFavorite'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toMyFavorite();
        }
      });
    // to_setting is bound to toUserInfo, which in MeFrag opens the settings screen; the
    // description string names the method as it is declared.
    view = finder.findRequiredView(source, R.id.to_setting, "method 'toUserInfo'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toUserInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.item_to_integral, "method 'toIntegralAct'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toIntegralAct();
        }
      });
    view = finder.findRequiredView(source, R.id.to_exchange_act, "method 'toExchagneListAct'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.toExchagneListAct();
        }
      });
  }

  /**
   * Clears the ten bound fields so the fragment drops its view references; the listeners attached
   * in inject stay on the views themselves.
   */
  public static void reset(com.elvidex.tongduimall.ui.fragment.MeFrag target) {
    target.imgWaitPay = null;
    target.imgWaitSend = null;
    target.imgWaitReceipt = null;
    target.imgWaitComment = null;
    target.topLayout = null;
    target.txtNickname = null;
    target.txtIntegral = null;
    target.contentView = null;
    target.imgHead = null;
    target.txtCoupon = null;
  }
}
