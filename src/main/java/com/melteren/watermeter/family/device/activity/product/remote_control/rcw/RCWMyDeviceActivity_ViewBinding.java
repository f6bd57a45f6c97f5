/*
 * Attaches a click listener to tv_program that calls RCWMyDeviceActivity.onViewClick, and removes
 * it in unbind; programView keeps the view for that removal.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWMyDeviceActivity_ViewBinding implements Unbinder {
  private RCWMyDeviceActivity target;

  private View programView;

  @UiThread
  public RCWMyDeviceActivity_ViewBinding(RCWMyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWMyDeviceActivity_ViewBinding(final RCWMyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException citing method onViewClick if tv_program is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_program, "method 'onViewClick'");
    programView = view;
    // Debounced, so a rapid double tap normally opens only one update screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCWMyDeviceActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the activity captured by the anonymous class.
    programView.setOnClickListener(null);
    programView = null;
  }
}
