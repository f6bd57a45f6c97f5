/*
 * Binds the meter image, meter name text, amount text and buy button of ManualPurchaseActivity
 * from the given root view by id, attaching no listeners; unbind nulls those four fields and
 * throws if called again.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ManualPurchaseActivity_ViewBinding implements Unbinder {
  private ManualPurchaseActivity target;

  @UiThread
  public ManualPurchaseActivity_ViewBinding(ManualPurchaseActivity target) {
    // Searches the window's decor view, so the content view must already be set, as
    // ManualPurchaseActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualPurchaseActivity_ViewBinding(ManualPurchaseActivity target, View source) {
    this.target = target;

    target.imgMeter = Utils.findRequiredViewAsType(source, R.id.imgMeter, "field 'imgMeter'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
    target.tvMonkey = Utils.findRequiredViewAsType(source, R.id.tvMonkey, "field 'tvMonkey'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.imgMeter = null;
    target.tvMeterName = null;
    target.tvMonkey = null;
    target.btnBuy = null;
  }
}
