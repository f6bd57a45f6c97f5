/*
 * Binds the network-setting activity to its layout. It looks up the SSID and password fields and
 * the root layout by id, and connects btn_next to startsmartAdd through a debouncing listener.
 * unbind reverses all of this and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MultifuncationGatwayNetworkSettingActivity_ViewBinding implements Unbinder {
  private MultifuncationGatwayNetworkSettingActivity target;

  private View nextButton;

  @UiThread
  public MultifuncationGatwayNetworkSettingActivity_ViewBinding(MultifuncationGatwayNetworkSettingActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultifuncationGatwayNetworkSettingActivity_ViewBinding(final MultifuncationGatwayNetworkSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);
    nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
    // The debouncing listener drops rapid repeat taps, so one tap triggers only one connection
    // attempt.
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startsmartAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultifuncationGatwayNetworkSettingActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mRootView = null;

    // Clearing the listener stops the button from holding a reference to the destroyed activity.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
