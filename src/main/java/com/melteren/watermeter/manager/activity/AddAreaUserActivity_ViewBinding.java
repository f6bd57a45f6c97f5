/*
 * Connects the seven text views of AddAreaUserActivity to their layout ids and later disconnects
 * them. Construction looks up each id in a source view and writes the result into the matching
 * activity field. unbind reverses this once by nulling the same fields.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddAreaUserActivity_ViewBinding implements Unbinder {
  private AddAreaUserActivity target;

  @UiThread
  public AddAreaUserActivity_ViewBinding(AddAreaUserActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAreaUserActivity_ViewBinding(AddAreaUserActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and to be a TextView. The quoted text names the field
    // in the error raised otherwise.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMeterNumber = Utils.findRequiredViewAsType(source, R.id.tvMeterNumber, "field 'tvMeterNumber'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAreaUserActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvUserName = null;
    target.tvMeterNumber = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.tvCardId = null;
    target.tvPrice = null;
  }
}
