/*
 * Binds the RecyclerView with id rvDeviceList into TYSelectDeviceTypeActivity's field, searching
 * the window decor view when only the activity is given. unbind clears that field and throws
 * IllegalStateException if it is called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYSelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private TYSelectDeviceTypeActivity target;

  @UiThread
  public TYSelectDeviceTypeActivity_ViewBinding(TYSelectDeviceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYSelectDeviceTypeActivity_ViewBinding(TYSelectDeviceTypeActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYSelectDeviceTypeActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
