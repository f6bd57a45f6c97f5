/*
 * Wires the reconnect button of RCDownloadingForSearchByKeyActivity to its onClicked method
 * through a debouncing listener, and undoes that wiring in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCDownloadingForSearchByKeyActivity_ViewBinding implements Unbinder {
  private RCDownloadingForSearchByKeyActivity target;

  private View reconnectView;

  @UiThread
  public RCDownloadingForSearchByKeyActivity_ViewBinding(
          RCDownloadingForSearchByKeyActivity target) {
    // Uses the window's decor view as the root in which btn_reconnect is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCDownloadingForSearchByKeyActivity_ViewBinding(RCDownloadingForSearchByKeyActivity target,
                                                         View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btn_reconnect; the string names the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onClicked'");
    reconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reconnectView.setOnClickListener(null);
    reconnectView = null;
  }
}
