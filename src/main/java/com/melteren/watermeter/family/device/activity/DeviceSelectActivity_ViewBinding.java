/*
 * Finds DeviceSelectActivity's rvDeviceList under the given root and stores it in the activity;
 * unbind clears it and may run only once.
 */
package com.melteren.watermeter.family.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceSelectActivity_ViewBinding implements Unbinder {
  private DeviceSelectActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null.
    DeviceSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
