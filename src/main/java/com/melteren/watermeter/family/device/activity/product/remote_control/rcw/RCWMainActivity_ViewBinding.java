/*
 * Attaches one click listener each to tv_contact, tv_login and tv_pairing, all calling
 * RCWMainActivity.onViewClick, which tells them apart by view id. The three view fields keep the
 * views so unbind can remove the listeners.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWMainActivity_ViewBinding implements Unbinder {
  private RCWMainActivity target;

  private View contactView;

  private View loginView;

  private View pairingView;

  @UiThread
  public RCWMainActivity_ViewBinding(RCWMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWMainActivity_ViewBinding(final RCWMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException citing method onViewClick if its id is missing, so
    // a layout without all three views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClick'");
    contactView = view;
    // Debounced listener, so a rapid double tap normally opens the contact screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    loginView = view;
    // Each view gets its own listener instance, and each one forwards to the same onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pairing, "method 'onViewClick'");
    pairingView = view;
    // The pairing button is wired the same way as the other two.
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
    RCWMainActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed in the order they were added; each one held the captured activity.
    contactView.setOnClickListener(null);
    contactView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    pairingView.setOnClickListener(null);
    pairingView = null;
  }
}
