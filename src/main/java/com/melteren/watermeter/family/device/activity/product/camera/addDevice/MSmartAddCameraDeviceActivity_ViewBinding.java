/*
 * Butter Knife binding for MSmartAddCameraDeviceActivity: it binds the two text fields and the
 * next button into the activity's fields and routes clicks on the button to startsmartAdd. unbind
 * clears those fields, detaches the click listener and throws if it is called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSmartAddCameraDeviceActivity_ViewBinding implements Unbinder {
  private MSmartAddCameraDeviceActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's button field has been
   * nulled.
   */
  private View nextButtonView;

  @UiThread
  public MSmartAddCameraDeviceActivity_ViewBinding(MSmartAddCameraDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSmartAddCameraDeviceActivity_ViewBinding(final MSmartAddCameraDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    // findRequiredView throws when the id is missing, with a message that names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'startsmartAdd'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap does not start two setups or open two search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startsmartAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSmartAddCameraDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mNextButton = null;

    // Detaching the listener stops a late click from calling startsmartAdd on an unbound activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
