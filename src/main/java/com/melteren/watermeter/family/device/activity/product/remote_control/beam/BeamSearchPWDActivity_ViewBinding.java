/*
 * Finds the verification code view by id inside the given root, which defaults to the activity
 * window's decor view, and assigns it to the activity's field. findRequiredViewAsType throws if
 * the id is missing or the view has another type. unbind clears the field, and a second call
 * throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.VerificationCodeView;

public class BeamSearchPWDActivity_ViewBinding implements Unbinder {
  private BeamSearchPWDActivity target;

  @UiThread
  public BeamSearchPWDActivity_ViewBinding(BeamSearchPWDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchPWDActivity_ViewBinding(BeamSearchPWDActivity target, View source) {
    this.target = target;

    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mVerificationCodeView'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSearchPWDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeView = null;
  }
}
