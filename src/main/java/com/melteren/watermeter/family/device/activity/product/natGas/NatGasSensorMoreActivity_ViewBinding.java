package com.melteren.watermeter.family.device.activity.product.natGas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * Connects NatGasSensorMoreActivity to its seven TextViews by looking each one up by id and
 * casting it to TextView. unbind sets all seven fields back to null. Both steps act on the same
 * fixed set of fields, so adding a bound view means changing the lookup and the clearing together.
 */
public class NatGasSensorMoreActivity_ViewBinding implements Unbinder {
  private NatGasSensorMoreActivity target;

  @UiThread
  public NatGasSensorMoreActivity_ViewBinding(NatGasSensorMoreActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatGasSensorMoreActivity_ViewBinding(NatGasSensorMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvChangeIcon = Utils.findRequiredViewAsType(source, R.id.tvChangeIcon, "field 'tvChangeIcon'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tvCommon, "field 'tvCommon'", TextView.class);
    target.tvReName = Utils.findRequiredViewAsType(source, R.id.tvReName, "field 'tvReName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvShortcut = Utils.findRequiredViewAsType(source, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NatGasSensorMoreActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvChangeIcon = null;
    target.tvHistory = null;
    target.tvCommon = null;
    target.tvReName = null;
    target.tvLocation = null;
    target.tvShortcut = null;
    target.tvFeedback = null;
  }
}
