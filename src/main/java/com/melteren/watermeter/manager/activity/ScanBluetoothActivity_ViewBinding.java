/*
 * Binds the three views ScanBluetoothActivity uses, the scan RecyclerView, the SwipeRefreshLayout
 * and the tvSelect label, by id from the given root, or from the window's decor view when only the
 * activity is passed. The binding holds the activity until unbind, which nulls the three fields
 * and drops the reference. A second unbind call throws IllegalStateException because the target is
 * already null.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ScanBluetoothActivity_ViewBinding implements Unbinder {
  private ScanBluetoothActivity target;

  @UiThread
  public ScanBluetoothActivity_ViewBinding(ScanBluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBluetoothActivity_ViewBinding(ScanBluetoothActivity target, View source) {
    this.target = target;

    target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanBluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScan = null;
    target.swipeRefresh = null;
    target.tvSelect = null;
  }
}
