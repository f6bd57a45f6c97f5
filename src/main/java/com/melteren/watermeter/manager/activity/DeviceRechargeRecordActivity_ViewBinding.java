/*
 * Looks up the activity's swipe-refresh layout and record list by id, assigns them to its fields,
 * and nulls those fields on unbind.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceRechargeRecordActivity_ViewBinding implements Unbinder {
  private DeviceRechargeRecordActivity target;

  @UiThread
  public DeviceRechargeRecordActivity_ViewBinding(DeviceRechargeRecordActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRechargeRecordActivity_ViewBinding(DeviceRechargeRecordActivity target,
      View source) {
    this.target = target;

    // Throws when a view is missing from the layout or has another type, naming the field.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRechargeRecordActivity target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
