/*
 * ButterKnife binding for ManualExecuteSelectActivity that looks up the diver view in the given
 * root, the window's decor view by default, and clears it on unbind.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ManualExecuteSelectActivity_ViewBinding implements Unbinder {
  private ManualExecuteSelectActivity target;

  @UiThread
  public ManualExecuteSelectActivity_ViewBinding(ManualExecuteSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualExecuteSelectActivity_ViewBinding(ManualExecuteSelectActivity target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualExecuteSelectActivity target = this.target;
    // Rejects a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
  }
}
