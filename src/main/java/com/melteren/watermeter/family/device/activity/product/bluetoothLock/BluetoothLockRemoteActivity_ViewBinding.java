/*
 * Looks up the radio buttons, radio group and view pager of the remote authorisation screen and
 * stores them into the activity's fields. unbind clears those fields and drops the activity
 * reference.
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

public class BluetoothLockRemoteActivity_ViewBinding implements Unbinder {
  private BluetoothLockRemoteActivity target;

  @UiThread
  public BluetoothLockRemoteActivity_ViewBinding(BluetoothLockRemoteActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockRemoteActivity_ViewBinding(BluetoothLockRemoteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.rbPwd = Utils.findRequiredViewAsType(source, R.id.rbPwd, "field 'rbPwd'", RadioButton.class);
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rbCard, "field 'rbCard'", RadioButton.class);
    target.rbFingerprint = Utils.findRequiredViewAsType(source, R.id.rbFingerprint, "field 'rbFingerprint'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockRemoteActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPwd = null;
    target.rbCard = null;
    target.rbFingerprint = null;
    target.rg = null;
    target.viewPager = null;
  }
}
