/*
 * Connects DeviceLocationManagerActivity to its layout. The constructor stores the room list view
 * in the activity and routes clicks on the left and right title texts to its onClick, and unbind
 * clears the field and both listeners.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceLocationManagerActivity_ViewBinding implements Unbinder {
  private DeviceLocationManagerActivity target;

  /**
   * Click targets are kept only so unbind can remove their listeners.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public DeviceLocationManagerActivity_ViewBinding(DeviceLocationManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLocationManagerActivity_ViewBinding(final DeviceLocationManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
    // findRequiredView throws if the layout lacks the view, and the message names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    // Both texts share the same handler; onClick tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLocationManagerActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomList = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
