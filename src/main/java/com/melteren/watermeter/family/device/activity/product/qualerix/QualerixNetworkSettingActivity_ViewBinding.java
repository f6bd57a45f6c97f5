/*
 * Wires the SSID and password fields and the next button of QualerixNetworkSettingActivity to the
 * layout, and undoes this in unbind. The button calls startsmartAdd through a debouncing listener,
 * which drops rapid repeat clicks.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class QualerixNetworkSettingActivity_ViewBinding implements Unbinder {
  private QualerixNetworkSettingActivity target;

  private View viewNext;

  @UiThread
  public QualerixNetworkSettingActivity_ViewBinding(QualerixNetworkSettingActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualerixNetworkSettingActivity_ViewBinding(final QualerixNetworkSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type; the description
    // string names the field or method in that error.
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
    viewNext = view;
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
    QualerixNetworkSettingActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;

    // The listener is detached before the field is dropped, so the button no longer reaches the
    // activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
