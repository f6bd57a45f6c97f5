/*
 * Attaches BeamMainActivity's onViewClick handler to the iv_right view through a debounced click
 * listener. The view is held only in this object's field because the activity has no field for it.
 * unbind clears the target, detaches the listener, and throws IllegalStateException if it is
 * called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamMainActivity_ViewBinding implements Unbinder {
  private BeamMainActivity target;

  private View viewIvRight;

  @UiThread
  public BeamMainActivity_ViewBinding(BeamMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamMainActivity_ViewBinding(final BeamMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    viewIvRight = view;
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
    BeamMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
