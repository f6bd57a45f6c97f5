/*
 * Connects DeviceScanActivity to its layout: the constructor finds tvState, tvMessage and
 * countdownView under the given root, stores them in the activity's fields and sends tvState
 * clicks to onClick; unbind undoes all of this.
 */
package com.melteren.watermeter.family.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CountdownViewScanDevice;

public class DeviceScanActivity_ViewBinding implements Unbinder {
  private DeviceScanActivity target;

  private View tvStateView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceScanActivity_ViewBinding(final DeviceScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception that names the field.
    view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
    tvStateView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownViewScanDevice.class);
  }

  /**
   * Nulls the fields and detaches the click listener; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvMessage = null;
    target.countdownView = null;

    tvStateView.setOnClickListener(null);
    tvStateView = null;
  }
}
