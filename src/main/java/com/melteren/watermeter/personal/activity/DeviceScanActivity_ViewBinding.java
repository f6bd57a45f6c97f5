/*
 * Finds DeviceScanActivity's scan image and root layout by id and stores them in its fields, then
 * clears them in unbind. No click listeners are bound, so unbind only nulls the two fields. A
 * second unbind throws IllegalStateException.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceScanActivity_ViewBinding implements Unbinder {
  private DeviceScanActivity target;

  @UiThread
  public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceScanActivity_ViewBinding(DeviceScanActivity target, View source) {
    this.target = target;

    // Both ids are required: a missing view or a view of the wrong type throws when binding.
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScan = null;
    target.rlRoot = null;
  }
}
