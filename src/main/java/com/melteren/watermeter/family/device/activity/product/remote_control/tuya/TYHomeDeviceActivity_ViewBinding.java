/*
 * Connects TYHomeDeviceActivity's rvDeviceList field to the RecyclerView with the same id, and
 * clears it again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYHomeDeviceActivity_ViewBinding implements Unbinder {
  private TYHomeDeviceActivity target;

  @UiThread
  public TYHomeDeviceActivity_ViewBinding(TYHomeDeviceActivity target) {
    // Looks views up from the window's decor view, so it only works after setContentView, as in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYHomeDeviceActivity_ViewBinding(TYHomeDeviceActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYHomeDeviceActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
