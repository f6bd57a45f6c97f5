/*
 * Connects RCManualMappingActivity's start button to its onClicked handler through a debouncing
 * click listener, without storing the button on the activity, and undoes that once in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCManualMappingActivity_ViewBinding implements Unbinder {
  private RCManualMappingActivity target;

  private View startClickView;

  @UiThread
  public RCManualMappingActivity_ViewBinding(RCManualMappingActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCManualMappingActivity_ViewBinding(final RCManualMappingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClicked'");
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCManualMappingActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the last link from the button back to the activity.
    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
