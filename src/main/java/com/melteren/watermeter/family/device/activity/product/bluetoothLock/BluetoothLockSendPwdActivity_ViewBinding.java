/*
 * Finds the view pager, four radio buttons and radio group of the send-password screen and assigns
 * them to the activity's fields. unbind clears those fields and drops the activity reference so
 * the activity can be released.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class BluetoothLockSendPwdActivity_ViewBinding implements Unbinder {
  private BluetoothLockSendPwdActivity target;

  @UiThread
  public BluetoothLockSendPwdActivity_ViewBinding(BluetoothLockSendPwdActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockSendPwdActivity_ViewBinding(BluetoothLockSendPwdActivity target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or its view is not the expected class, and the message
    // names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.rbSingle = Utils.findRequiredViewAsType(source, R.id.rbSingle, "field 'rbSingle'", RadioButton.class);
    target.rbForever = Utils.findRequiredViewAsType(source, R.id.rbForever, "field 'rbForever'", RadioButton.class);
    target.rbTimeLimit = Utils.findRequiredViewAsType(source, R.id.rbTimeLimit, "field 'rbTimeLimit'", RadioButton.class);
    target.rbClear = Utils.findRequiredViewAsType(source, R.id.rbClear, "field 'rbClear'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockSendPwdActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object keeps no hold on the activity
    // afterwards.
    this.target = null;

    target.viewPager = null;
    target.rbSingle = null;
    target.rbForever = null;
    target.rbTimeLimit = null;
    target.rbClear = null;
    target.rg = null;
  }
}
