/*
 * Generated ButterKnife binding that ButterKnife.bind creates against the decor view of
 * RCDownloadingForAutoMappingActivity. It attaches a debouncing listener to the reconnect button,
 * which ignores clicks repeated in quick succession, and forwards clicks to onClicked. unbind
 * removes the listener and drops both references; a second call throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCDownloadingForAutoMappingActivity_ViewBinding implements Unbinder {
  private RCDownloadingForAutoMappingActivity target;

  private View reconnectView;

  @UiThread
  public RCDownloadingForAutoMappingActivity_ViewBinding(
      RCDownloadingForAutoMappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCDownloadingForAutoMappingActivity_ViewBinding(
      final RCDownloadingForAutoMappingActivity target, View source) {
    this.target = target;

    View view;
    // Throws when btn_reconnect is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onClicked'");
    reconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reconnectView.setOnClickListener(null);
    reconnectView = null;
  }
}
