/*
 * Finds the device list RecyclerView by id inside the given root, which defaults to the window's
 * decor view, and assigns it to the activity. unbind clears it once; a second call throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private BeamSelectDeviceTypeActivity target;

  @UiThread
  public BeamSelectDeviceTypeActivity_ViewBinding(BeamSelectDeviceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSelectDeviceTypeActivity_ViewBinding(BeamSelectDeviceTypeActivity target,
      View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSelectDeviceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
