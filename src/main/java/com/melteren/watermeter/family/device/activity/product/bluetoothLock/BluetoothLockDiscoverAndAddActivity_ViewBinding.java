/*
 * Wires BluetoothLockDiscoverAndAddActivity's recyclerView and mSearchCountView to their layout
 * ids. There are no click listeners, so unbind only clears the two fields and throws if it is
 * called twice.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockDiscoverAndAddActivity_ViewBinding implements Unbinder {
  private BluetoothLockDiscoverAndAddActivity target;

  @UiThread
  public BluetoothLockDiscoverAndAddActivity_ViewBinding(
      BluetoothLockDiscoverAndAddActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockDiscoverAndAddActivity_ViewBinding(
      BluetoothLockDiscoverAndAddActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockDiscoverAndAddActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSearchCountView = null;
  }
}
