/*
 * Connects TYMyDeviceActivity's mTipsView field to the TextView with id tv_tips and clears it
 * again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYMyDeviceActivity_ViewBinding implements Unbinder {
  private TYMyDeviceActivity target;

  @UiThread
  public TYMyDeviceActivity_ViewBinding(TYMyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYMyDeviceActivity_ViewBinding(TYMyDeviceActivity target, View source) {
    this.target = target;

    // Fails with a message naming mTipsView when the layout has no tv_tips view or it is not a
    // TextView.
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYMyDeviceActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;
  }
}
