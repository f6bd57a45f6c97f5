/*
 * Wires ControllerMoreActivity's views. Four TextView fields are looked up by id in the source
 * view, and the views with ids tvDevicePort and tvDeviceLine get click listeners that forward to
 * target.onClick. Those two view references are kept so unbind() can detach the listeners.
 * unbind() also nulls the four fields and throws IllegalStateException on a second call.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ControllerMoreActivity_ViewBinding implements Unbinder {
  private ControllerMoreActivity target;

  /**
   * Held only so unbind() can remove this view's click listener.
   */
  private View viewDeviceLine;

  private View viewDevicePort;

  @UiThread
  public ControllerMoreActivity_ViewBinding(ControllerMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerMoreActivity_ViewBinding(final ControllerMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceNum, "field 'tvDeviceNum'", TextView.class);
    // This field comes from R.id.tvDeviceDescribe. The R.id.tvDeviceLine view below is looked up
    // only to attach its click listener.
    target.tvDeviceLine = Utils.findRequiredViewAsType(source, R.id.tvDeviceDescribe, "field 'tvDeviceLine'", TextView.class);
    // This view serves as both a field and a click source, so it is found once and then cast
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tvDevicePort, "field 'tvDevicePort' and method 'onClick'");
    target.tvDevicePort = Utils.castView(view, R.id.tvDevicePort, "field 'tvDevicePort'", TextView.class);
    viewDevicePort = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeviceLine, "method 'onClick'");
    viewDeviceLine = view;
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
    ControllerMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above instead
    // of touching the listeners again.
    this.target = null;

    target.tvBaseTitle = null;
    target.tvDeviceNum = null;
    target.tvDeviceLine = null;
    target.tvDevicePort = null;

    viewDevicePort.setOnClickListener(null);
    viewDevicePort = null;
    viewDeviceLine.setOnClickListener(null);
    viewDeviceLine = null;
  }
}
