/*
 * Connects BeamABCActivity to its layout: it looks up the three key images and the learn and
 * complete buttons in a root view. Both buttons forward clicks to the activity's onViewClick
 * through DebouncingOnClickListener, which filters rapid repeat taps. unbind clears the fields and
 * listeners and can run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamABCActivity_ViewBinding implements Unbinder {
  private BeamABCActivity target;

  private View learnView;

  private View completeView;

  @UiThread
  public BeamABCActivity_ViewBinding(BeamABCActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamABCActivity_ViewBinding(final BeamABCActivity target, View source) {
    this.target = target;

    View view;
    target.mAView = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'mAView'", ImageView.class);
    target.mBView = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'mBView'", ImageView.class);
    target.mCView = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'mCView'", ImageView.class);
    // Both buttons share one handler; onViewClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_learn, "method 'onViewClick'");
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamABCActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAView = null;
    target.mBView = null;
    target.mCView = null;

    // Listeners are removed so the views no longer hold references to the activity.
    learnView.setOnClickListener(null);
    learnView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
