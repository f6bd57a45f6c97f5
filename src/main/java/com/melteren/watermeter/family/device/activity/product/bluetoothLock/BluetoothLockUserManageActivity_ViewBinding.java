/*
 * Assigns the swipe-refresh layout and the recycler view of BluetoothLockUserManageActivity from a
 * root view, using the window's decor view when no root is given, and sets both fields back to
 * null in unbind. Neither view gets a listener here, so unbind only has the fields to clear.
 * Calling it twice throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockUserManageActivity_ViewBinding implements Unbinder {
  private BluetoothLockUserManageActivity target;

  @UiThread
  public BluetoothLockUserManageActivity_ViewBinding(BluetoothLockUserManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockUserManageActivity_ViewBinding(BluetoothLockUserManageActivity target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view has another class.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLock, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockUserManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
