/*
 * Wires the btn_start view of RCAutoMappingActivity to onStartConfig and removes that wiring on
 * unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingActivity_ViewBinding implements Unbinder {
  private RCAutoMappingActivity target;

  private View startView;

  @UiThread
  public RCAutoMappingActivity_ViewBinding(RCAutoMappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCAutoMappingActivity_ViewBinding(final RCAutoMappingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartConfig'");
    startView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartConfig(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was cleared by the first. Removing the listener drops
    // the handler that refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startView.setOnClickListener(null);
    startView = null;
  }
}
