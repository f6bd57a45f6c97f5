/*
 * Connects MSmartAddCameraDeviceBomanActivity's annotated fields and its next-button handler to
 * the inflated layout. The constructor looks up the SSID and password fields and the next button
 * by id, and a debouncing click listener on the button calls startsmartAdd. unbind clears the
 * fields and the listener and may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSmartAddCameraDeviceBomanActivity_ViewBinding implements Unbinder {
  private MSmartAddCameraDeviceBomanActivity target;

  /**
   * Kept so unbind can detach the click listener from the next button.
   */
  private View nextButtonView;

  @UiThread
  public MSmartAddCameraDeviceBomanActivity_ViewBinding(MSmartAddCameraDeviceBomanActivity target) {
    // With no view given, the binding searches the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSmartAddCameraDeviceBomanActivity_ViewBinding(final MSmartAddCameraDeviceBomanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    // The next button is both stored as mNextButton and wired to startsmartAdd, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'startsmartAdd'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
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
    MSmartAddCameraDeviceBomanActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mNextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
