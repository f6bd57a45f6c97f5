/*
 * Does for PurchaseActivity_bak what PurchaseActivity_ViewBinding does for PurchaseActivity: it
 * finds imgMeter, tvMeterName, et_money and btn_buy under the given root, checks their types, and
 * stores them in the activity's fields. With only the activity passed, the root is its window's
 * decor view. unbind requires a live target: it clears the target first and then the four fields,
 * and a repeated call fails with IllegalStateException.
 */
package com.melteren.watermeter.readMeter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PurchaseActivity_bak_ViewBinding implements Unbinder {
  private PurchaseActivity_bak target;

  @UiThread
  public PurchaseActivity_bak_ViewBinding(PurchaseActivity_bak target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_bak_ViewBinding(PurchaseActivity_bak target, View source) {
    this.target = target;

    target.imgMeter = Utils.findRequiredViewAsType(source, R.id.imgMeter, "field 'imgMeter'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity_bak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMeter = null;
    target.tvMeterName = null;
    target.etMoney = null;
    target.btnBuy = null;
  }
}
