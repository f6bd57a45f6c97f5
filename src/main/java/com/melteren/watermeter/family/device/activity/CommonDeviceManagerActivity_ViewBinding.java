/*
 * Finds the required RecyclerView with id rv under the given root and stores it in the activity's
 * rv field. unbind clears that field and throws if the bindings were already cleared. No click
 * listeners are attached, so nothing else needs to be released.
 */
package com.melteren.watermeter.family.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CommonDeviceManagerActivity_ViewBinding implements Unbinder {
  private CommonDeviceManagerActivity activity;

  @UiThread
  public CommonDeviceManagerActivity_ViewBinding(CommonDeviceManagerActivity activity) {
    // The root is the decor view, so the activity's content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommonDeviceManagerActivity_ViewBinding(CommonDeviceManagerActivity activity,
      View source) {
    this.activity = activity;

    activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceManagerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rv = null;
  }
}
