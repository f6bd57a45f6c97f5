/*
 * Binds RCManualMappingPreActivity's btn_start both as the mStartButton field and as the trigger
 * for onStartConfig, through a debouncing listener, and clears both in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCManualMappingPreActivity_ViewBinding implements Unbinder {
  private RCManualMappingPreActivity target;

  private View startClickView;

  @UiThread
  public RCManualMappingPreActivity_ViewBinding(RCManualMappingPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCManualMappingPreActivity_ViewBinding(final RCManualMappingPreActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if btn_start is not under source; castView then throws if the view found is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'onStartConfig'");
    target.mStartButton = Utils.castView(view, R.id.btn_start, "field 'mStartButton'", Button.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartConfig(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCManualMappingPreActivity target = this.target;
    // A null target means bindings were already cleared; this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and then the listener removes both links between the activity and the
    // button.
    target.mStartButton = null;

    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
