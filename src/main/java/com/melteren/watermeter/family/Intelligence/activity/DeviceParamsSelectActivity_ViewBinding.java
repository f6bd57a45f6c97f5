/*
 * Connects a DeviceParamsSelectActivity to its layout by setting its recyclerView field from the
 * given source view or the window's decor view. unbind() clears that field and may be called only
 * once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceParamsSelectActivity_ViewBinding implements Unbinder {
  private DeviceParamsSelectActivity target;

  @UiThread
  public DeviceParamsSelectActivity_ViewBinding(DeviceParamsSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceParamsSelectActivity_ViewBinding(DeviceParamsSelectActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceParamsSelectActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
