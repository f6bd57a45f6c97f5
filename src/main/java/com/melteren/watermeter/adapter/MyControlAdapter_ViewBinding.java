/*
 * Attaches the seven TextView fields of a MyControlAdapter to views under a given root view, and
 * later detaches them. The constructor looks up each id in source and casts the view, and unbind
 * drops the target and nulls those fields, which can be done only once per binding.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MyControlAdapter_ViewBinding implements Unbinder {
  private MyControlAdapter target;

  @UiThread
  public MyControlAdapter_ViewBinding(MyControlAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView, and the quoted field name goes into that error.
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tvLineName, "field 'tvLineName'", TextView.class);
    target.tvLineState = Utils.findRequiredViewAsType(source, R.id.tvLineState, "field 'tvLineState'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tvAuto, "field 'tvAuto'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyControlAdapter target = this.target;
    // The target is cleared before the fields are, so a second unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineName = null;
    target.tvLineState = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvAuto = null;
    target.tvTime = null;
    target.tvSet = null;
  }
}
