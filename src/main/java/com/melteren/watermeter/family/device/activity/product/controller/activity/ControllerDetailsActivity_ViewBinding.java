/*
 * Connects the details screen's RecyclerView field to its layout view through ButterKnife; the
 * one-argument constructor searches under the activity's decor view, and unbind clears both the
 * field and the stored activity.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ControllerDetailsActivity_ViewBinding implements Unbinder {
  private ControllerDetailsActivity target;

  @UiThread
  public ControllerDetailsActivity_ViewBinding(ControllerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerDetailsActivity_ViewBinding(ControllerDetailsActivity target, View source) {
    this.target = target;

    target.rvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.rvDeviceDetail, "field 'rvDeviceDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerDetailsActivity target = this.target;
    // A second unbind throws, because the first call has already nulled the stored target, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceDetail = null;
  }
}
