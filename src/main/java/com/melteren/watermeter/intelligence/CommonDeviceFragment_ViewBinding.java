/*
 * Connects the two view fields of CommonDeviceFragment to views looked up by id in a given root
 * view, and clears them again. The constructor fails with a message naming the field if a view is
 * absent or has the wrong type. unbind sets both fields to null.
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

public class CommonDeviceFragment_ViewBinding implements Unbinder {
  private CommonDeviceFragment target;

  @UiThread
  public CommonDeviceFragment_ViewBinding(CommonDeviceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llRoot = null;
  }
}
