/*
 * Wires SendNotifyActivity's text field and area list to their views, and sends clicks on tvRight
 * to its onClick. The click goes through ButterKnife's DebouncingOnClickListener, which drops
 * clicks that follow the first one too closely. unbind nulls both fields, detaches the listener
 * and forgets the view, and a second call throws IllegalStateException.
 */
package com.melteren.watermeter.readMeter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SendNotifyActivity_ViewBinding implements Unbinder {
  private SendNotifyActivity target;

  /**
   * The clicked view is kept so that unbind can remove the listener from that same view.
   */
  private View rightView;

  @UiThread
  public SendNotifyActivity_ViewBinding(SendNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNotifyActivity_ViewBinding(final SendNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvSend = Utils.findRequiredViewAsType(source, R.id.rvSend, "field 'rvSend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvSend = null;

    // Removing the listener drops its reference to target, so later clicks no longer reach the
    // unbound activity.
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
