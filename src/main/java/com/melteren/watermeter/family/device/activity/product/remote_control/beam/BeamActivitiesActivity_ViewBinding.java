/*
 * Binds the activity's RecyclerView field to the rvDeviceList view in the given root, failing if
 * it is missing, and clears it again on unbind. The single-argument constructor uses the window's
 * decor view as that root. Calling unbind twice throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamActivitiesActivity_ViewBinding implements Unbinder {
  private BeamActivitiesActivity target;

  @UiThread
  public BeamActivitiesActivity_ViewBinding(BeamActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamActivitiesActivity_ViewBinding(BeamActivitiesActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
