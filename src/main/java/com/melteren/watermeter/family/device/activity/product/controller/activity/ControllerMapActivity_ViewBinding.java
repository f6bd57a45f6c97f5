/*
 * Finds the map view by id under the activity's window and stores it in
 * ControllerMapActivity.mMapView, and unbind() clears that field again. The one-argument
 * constructor uses the window decor view as the search root.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melteren.watermeter.R;

public class ControllerMapActivity_ViewBinding implements Unbinder {
  private ControllerMapActivity target;

  @UiThread
  public ControllerMapActivity_ViewBinding(ControllerMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerMapActivity_ViewBinding(ControllerMapActivity target, View source) {
    this.target = target;

    // Fails if the layout has no R.id.mMapView or that view is not a MapView, so the layout and
    // the field must stay in step.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerMapActivity target = this.target;
    // The first call nulls target, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
