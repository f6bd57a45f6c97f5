/*
 * Binds the confirm-device screen's views by resource id to a ConfirmDeviceInfoActivity. tvCancel,
 * tvConfirm and civ also forward clicks, debounced, to its onClick, which switches on the view id.
 * unbind clears the activity's fields and the three listeners, and may run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class ConfirmDeviceInfoActivity_ViewBinding implements Unbinder {
  private ConfirmDeviceInfoActivity target;

  /**
   * Only the three clickable views are kept, so that unbind can remove their listeners.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewCiv;

  @UiThread
  public ConfirmDeviceInfoActivity_ViewBinding(ConfirmDeviceInfoActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDeviceInfoActivity_ViewBinding(final ConfirmDeviceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws IllegalStateException here with the quoted
    // field text. Layout ids and fields must therefore stay in step.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap goes to onClick, which finishes the activity for tvCancel, submits for
        // tvConfirm and opens the picture picker for civ.
        target.onClick(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    viewCiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit boxes and the detail text views get no listener. The activity only fills and
    // reads them.
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvMeterNum'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'tvDeviceType'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDeviceInfoActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is reset, so the activity holds no views after unbind.
    target.tvCancel = null;
    target.baseTitle = null;
    target.tvConfirm = null;
    target.myToolbar = null;
    target.img = null;
    target.civ = null;
    target.etDeviceName = null;
    target.etAddress = null;
    target.tvMeterNum = null;
    target.tvDeviceType = null;
    target.tvIdCard = null;
    target.tvUserName = null;
    target.llRoot = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewCiv.setOnClickListener(null);
    viewCiv = null;
  }
}
