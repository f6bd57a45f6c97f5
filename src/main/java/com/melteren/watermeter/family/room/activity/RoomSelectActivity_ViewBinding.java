/*
 * Binds RoomSelectActivity's rvRoomList to the view with that id under a root view, throwing if
 * the view is missing or has the wrong type. unbind clears that field and may be called only once.
 */
package com.melteren.watermeter.family.room.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RoomSelectActivity_ViewBinding implements Unbinder {
  private RoomSelectActivity target;

  @UiThread
  public RoomSelectActivity_ViewBinding(RoomSelectActivity target) {
    // The decor view is used as the root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSelectActivity_ViewBinding(RoomSelectActivity target, View source) {
    this.target = target;

    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSelectActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomList = null;
  }
}
