/*
 * ButterKnife view binding for BeamDownloadingForSearchByKeyActivity. It wires the reconnect
 * button to onClicked through a debouncing listener and removes that listener again in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamDownloadingForSearchByKeyActivity_ViewBinding implements Unbinder {
  private BeamDownloadingForSearchByKeyActivity target;

  private View reconnectView;

  /**
   * Binds against the activity's whole window decor view.
   */
  @UiThread
  public BeamDownloadingForSearchByKeyActivity_ViewBinding(BeamDownloadingForSearchByKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamDownloadingForSearchByKeyActivity_ViewBinding(final BeamDownloadingForSearchByKeyActivity target,
      View source) {
    this.target = target;

    View view;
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
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reconnectView.setOnClickListener(null);
    reconnectView = null;
  }
}
