/*
 * Binds the add-device screen's views by resource id to the fields of an AddDeviceActivity, and
 * sends clicks on nine of them to that activity's onClick. The constructor must run after the
 * activity's content view is set, because every lookup is required. The nine clicked views are
 * also kept here so that unbind can remove their listeners. unbind clears both the activity's view
 * fields and those listeners, and it can run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to mark the binding as already unbound, so a second unbind
   * finds it null and throws.
   */
  private AddDeviceActivity target;

  /**
   * Each view* field holds a clicked view only so that unbind can remove its listener. The
   * non-clickable baseTitle and llRoot need no such field.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewCiv;

  private View viewTvMeterName;

  private View viewTvMeterAddress;

  private View viewTvMeterNum;

  private View viewTvWaterMeterIdCard;

  private View viewTvWaterMeterUserName;

  private View viewTvDeviceType;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    // setContentView must have run first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field and method text, when the
    // id is absent from source. A layout missing any of these ids therefore fails here at bind
    // time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    // castView checks that the found view is a TextView. A different widget type under this id
    // also throws, using the field description.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener passes a click to doClick and then ignores further clicks until
    // the main thread re-enables it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick with the tapped view, so that method has
        // to tell the views apart itself.
        target.onClick(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    viewCiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeterName, "field 'tvWaterMeterName' and method 'onClick'");
    target.tvWaterMeterName = Utils.castView(view, R.id.tvMeterName, "field 'tvWaterMeterName'", TextView.class);
    viewTvMeterName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvWaterMeterAddress' and method 'onClick'");
    target.tvWaterMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvWaterMeterAddress'", TextView.class);
    viewTvMeterAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMeterNum, "field 'tvWaterMeterNum' and method 'onClick'");
    target.tvWaterMeterNum = Utils.castView(view, R.id.tvMeterNum, "field 'tvWaterMeterNum'", TextView.class);
    viewTvMeterNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waterMeterIdCard, "field 'tvWaterMeterIdCard' and method 'onClick'");
    target.tvWaterMeterIdCard = Utils.castView(view, R.id.tv_waterMeterIdCard, "field 'tvWaterMeterIdCard'", TextView.class);
    viewTvWaterMeterIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waterMeterUserName, "field 'tvWaterMeterUserName' and method 'onClick'");
    target.tvWaterMeterUserName = Utils.castView(view, R.id.tv_waterMeterUserName, "field 'tvWaterMeterUserName'", TextView.class);
    viewTvWaterMeterUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deviceType, "field 'tvDeviceType' and method 'onClick'");
    target.tvDeviceType = Utils.castView(view, R.id.tv_deviceType, "field 'tvDeviceType'", TextView.class);
    viewTvDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // Guards against a second unbind: target is set to null just below, so a repeated call throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from keeping the old view tree alive. Any use of
    // these fields after unbind gets null.
    target.tvCancel = null;
    target.baseTitle = null;
    target.tvConfirm = null;
    target.civ = null;
    target.tvWaterMeterName = null;
    target.tvWaterMeterAddress = null;
    target.llRoot = null;
    target.tvWaterMeterNum = null;
    target.tvWaterMeterIdCard = null;
    target.tvWaterMeterUserName = null;
    target.tvDeviceType = null;

    // Each anonymous listener captures target, so listeners are removed before their views are
    // dropped. Otherwise a view that outlives the binding would keep the activity reachable.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewCiv.setOnClickListener(null);
    viewCiv = null;
    viewTvMeterName.setOnClickListener(null);
    viewTvMeterName = null;
    viewTvMeterAddress.setOnClickListener(null);
    viewTvMeterAddress = null;
    viewTvMeterNum.setOnClickListener(null);
    viewTvMeterNum = null;
    viewTvWaterMeterIdCard.setOnClickListener(null);
    viewTvWaterMeterIdCard = null;
    viewTvWaterMeterUserName.setOnClickListener(null);
    viewTvWaterMeterUserName = null;
    viewTvDeviceType.setOnClickListener(null);
    viewTvDeviceType = null;
  }
}
