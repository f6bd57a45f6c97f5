/*
 * Wires the four views of a room row holder from its inflated layout, and clears them again on
 * unbind. The constructor looks up each id and fails if a view is missing or of the wrong type,
 * and unbind may run only once.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RoomManagerAdapter$MyHolder_ViewBinding implements Unbinder {
  private RoomManagerAdapter.MyHolder target;

  @UiThread
  public RoomManagerAdapter$MyHolder_ViewBinding(RoomManagerAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or not of the
    // given class, so the layout and the holder fields must agree.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tvDeviceNumber, "field 'tvDeviceNumber'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerAdapter.MyHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvRoomName = null;
    target.tvDeviceNumber = null;
    target.tvItemDelete = null;
  }
}
