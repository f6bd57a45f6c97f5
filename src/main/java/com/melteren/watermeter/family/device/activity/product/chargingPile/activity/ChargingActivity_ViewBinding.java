/*
 * Connects ChargingActivity's annotated view fields to views found by id, and clears them later.
 * The one-argument constructor searches the activity's whole window, starting from its decor view.
 * The two-argument constructor does each lookup and fails when a required view is missing or has
 * the wrong type. unbind releases every reference it set.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingActivity_ViewBinding(ChargingActivity target, View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views, so the views can be
    // collected after unbind.
    target.imgLeft = null;
    target.tvLeft = null;
    target.tvBaseTitle = null;
    target.imgRight = null;
    target.tvRight = null;
    target.diver = null;
  }
}
