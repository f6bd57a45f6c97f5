/*
 * Assigns the two SwitchButton views of FunctionAuthActivity's layout to its fields, and clears
 * them again on unbind. No click listeners are set here, because the activity adds its own
 * checked-change listener in onCreate.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class FunctionAuthActivity_ViewBinding implements Unbinder {
  private FunctionAuthActivity target;

  @UiThread
  public FunctionAuthActivity_ViewBinding(FunctionAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionAuthActivity_ViewBinding(FunctionAuthActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a SwitchButton.
    target.switchState = Utils.findRequiredViewAsType(source, R.id.switchState, "field 'switchState'", SwitchButton.class);
    target.switchState1 = Utils.findRequiredViewAsType(source, R.id.switchState1, "field 'switchState1'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAuthActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchState = null;
    target.switchState1 = null;
  }
}
