/*
 * Attaches a click listener to tv_version that calls RCWContactActivity.onViewClick, and detaches
 * it in unbind; versionView holds the view so unbind can reach it.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWContactActivity_ViewBinding implements Unbinder {
  private RCWContactActivity target;

  private View versionView;

  @UiThread
  public RCWContactActivity_ViewBinding(RCWContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWContactActivity_ViewBinding(final RCWContactActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException citing method onViewClick if the layout has no tv_version.
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'onViewClick'");
    versionView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap normally opens the version screen only once.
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
    RCWContactActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener ends its hold on the activity it captured.
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
