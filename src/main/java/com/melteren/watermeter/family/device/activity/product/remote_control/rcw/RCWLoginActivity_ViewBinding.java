/*
 * Attaches a click listener to tv_signin that calls RCWLoginActivity.onViewClick, and removes it
 * in unbind; signInView keeps the view for that removal.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWLoginActivity_ViewBinding implements Unbinder {
  private RCWLoginActivity target;

  private View signInView;

  @UiThread
  public RCWLoginActivity_ViewBinding(RCWLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWLoginActivity_ViewBinding(final RCWLoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException citing method onViewClick if tv_signin is absent.
    view = Utils.findRequiredView(source, R.id.tv_signin, "method 'onViewClick'");
    signInView = view;
    // Debounced, so a quick double tap normally starts only one sign-in screen.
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
    RCWLoginActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its hold on the activity captured in the anonymous class.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
