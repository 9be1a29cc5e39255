/*
 * Binds RedPacketAct's result text, tip text, claim button and background grid by id, and routes
 * clicks on the claim and close buttons to OnClickRedPacket and OnClickClose. Each lookup is
 * required, so a missing id stops inject with an error naming the field or method. reset nulls the
 * four fields but leaves the listeners in place.
 */
package com.elvidex.tongduimall.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvidex.tongduimall.R;

public class RedPacketAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RedPacketAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redpacket_result, "field 'result'");
    target.result = (TextView) view;
    view = finder.findRequiredView(source, R.id.redpacket_tip, "field 'tip'");
    target.tip = (TextView) view;
    // The claim button is both stored and clickable, while btn_close only gets a listener.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'OnClickRedPacket'");
    target.button = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.OnClickRedPacket();
        }
      });
    view = finder.findRequiredView(source, R.id.redpacket_bg, "field 'background'");
    target.background = (GridLayout) view;
    view = finder.findRequiredView(source, R.id.btn_close, "method 'OnClickClose'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.OnClickClose();
        }
      });
  }

  public static void reset(RedPacketAct target) {
    target.result = null;
    target.tip = null;
    target.button = null;
    target.background = null;
  }
}
