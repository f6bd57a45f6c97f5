/*
 * Wires the network-setting screen's two text fields and Next button to the activity's fields, and
 * routes Next clicks to startsmartAdd. unbind reverses this, clearing the fields and the click
 * listener.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OnuGatwayNetworkSettingActivity_ViewBinding implements Unbinder {
  private OnuGatwayNetworkSettingActivity target;

  private View nextButtonView;

  @UiThread
  public OnuGatwayNetworkSettingActivity_ViewBinding(OnuGatwayNetworkSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnuGatwayNetworkSettingActivity_ViewBinding(final OnuGatwayNetworkSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    // The button is looked up once as a plain View so the same reference can be cast into the
    // field and kept for detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'startsmartAdd'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks, so one tap starts a single
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startsmartAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnuGatwayNetworkSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mNextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
