/*
 * Binds the views of a DeviceDetailOldActivity layout into the activity's fields and sends clicks
 * on four views to the activity's onClick, then undoes this in unbind. The constructor finds each
 * view by id under the source view and casts it to the field's type. It also keeps its own
 * reference to each clickable view so unbind can detach that view's listener later. Because unbind
 * clears target on its first call, a second call throws.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class DeviceDetailOldActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared.
   */
  private DeviceDetailOldActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The same view is also stored in
   * target.civ.
   */
  private View civView;

  private View tvMeterNameView;

  private View tvMeterAddressView;

  private View tvPriceDetailsView;

  @UiThread
  public DeviceDetailOldActivity_ViewBinding(DeviceDetailOldActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailOldActivity_ViewBinding(final DeviceDetailOldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    civView = view;
    // All four clickable views forward to the same target.onClick and pass the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeterName, "field 'tvMeterName' and method 'onClick'");
    target.tvMeterName = Utils.castView(view, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
    tvMeterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvMeterAddress' and method 'onClick'");
    target.tvMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvMeterAddress'", TextView.class);
    tvMeterAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views only display values, so each is looked up and cast in one step and gets no
    // listener.
    target.tvMeterUse = Utils.findRequiredViewAsType(source, R.id.tvMeterUse, "field 'tvMeterUse'", TextView.class);
    target.tvMeterValveState = Utils.findRequiredViewAsType(source, R.id.tvMeterValveState, "field 'tvMeterValveState'", TextView.class);
    target.tvMeterBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterBatteryStatus, "field 'tvMeterBatteryStatus'", TextView.class);
    target.tvMeterMagneticState = Utils.findRequiredViewAsType(source, R.id.tvMeterMagneticState, "field 'tvMeterMagneticState'", TextView.class);
    target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvMeterNum'", TextView.class);
    // tvPriceDetails has no field in the activity. It is bound only for its click, so only
    // tvPriceDetailsView holds it.
    view = Utils.findRequiredView(source, R.id.tvPriceDetails, "method 'onClick'");
    tvPriceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailOldActivity target = this.target;
    // Copying target to a local lets this.target be nulled first while the activity's fields are
    // still cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tvMeterName = null;
    target.tvMeterAddress = null;
    target.tvMeterUse = null;
    target.tvMeterValveState = null;
    target.tvMeterBatteryStatus = null;
    target.tvMeterMagneticState = null;
    target.tvMeterNum = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    civView.setOnClickListener(null);
    civView = null;
    tvMeterNameView.setOnClickListener(null);
    tvMeterNameView = null;
    tvMeterAddressView.setOnClickListener(null);
    tvMeterAddressView = null;
    tvPriceDetailsView.setOnClickListener(null);
    tvPriceDetailsView = null;
  }
}
