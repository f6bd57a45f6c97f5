/*
 * Assigns the RecyclerView with id rvDeviceList to RCMyDeviceActivity.rvDeviceList, looking it up
 * under a given root or under the window's decor view. unbind sets the field back to null and
 * throws if it is called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCMyDeviceActivity_ViewBinding implements Unbinder {
  private RCMyDeviceActivity target;

  @UiThread
  public RCMyDeviceActivity_ViewBinding(RCMyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCMyDeviceActivity_ViewBinding(RCMyDeviceActivity target, View source) {
    this.target = target;

    // If the view is missing or is not a RecyclerView, this fails with an exception that names the
    // field.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCMyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
