/*
 * Finds the room fragment's list, root layout and empty-state view by id and stores them in its
 * fields; unbind nulls them once, and throws if called again.
 */
package com.melteren.watermeter.intelligence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.EmptyRecyclerView;

public class RoomDeviceFragment_ViewBinding implements Unbinder {
  private RoomDeviceFragment target;

  @UiThread
  public RoomDeviceFragment_ViewBinding(RoomDeviceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // The empty view is kept as a plain View, so any view type in the layout is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llRoot = null;
    target.emptyView = null;
  }
}
