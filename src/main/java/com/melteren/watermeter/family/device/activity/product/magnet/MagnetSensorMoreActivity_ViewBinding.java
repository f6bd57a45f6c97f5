/*
 * Wires MagnetSensorMoreActivity's layout to its click handler: the change-icon row and the FAQ
 * entry both forward their clicks to onClick, which tells them apart by view id. Their views are
 * kept only so that unbind can remove the listeners.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagnetSensorMoreActivity_ViewBinding implements Unbinder {
  private MagnetSensorMoreActivity target;

  private View changeIconView;

  private View faqView;

  @UiThread
  public MagnetSensorMoreActivity_ViewBinding(MagnetSensorMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagnetSensorMoreActivity_ViewBinding(final MagnetSensorMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing, so the layout must contain both rlChangeIcon and
    // tvFAQ.
    view = Utils.findRequiredView(source, R.id.rlChangeIcon, "method 'onClick'");
    changeIconView = view;
    // The debounced listeners ignore rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFAQ, "method 'onClick'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagnetSensorMoreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    changeIconView.setOnClickListener(null);
    changeIconView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
