/*
 * Connects the add-device screen's layout to its fields and click handler. The constructor finds
 * each required view by id under the root view, casts it to the field's type and stores it in the
 * activity. Each view that has a click binding also gets a debouncing listener that forwards to
 * the activity's onClick, and those views are kept here. unbind reverses this by clearing the
 * activity's view fields and the listeners, and it can run only once.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class ManagerAddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private ManagerAddDeviceActivity target;

  /**
   * Views with click listeners are held so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewCiv;

  private View viewTvDeviceType;

  private View viewEtMeterNum;

  private View viewBtnScan;

  private View viewEtAddress;

  private View viewEtMobile;

  private View viewEtIdCard;

  private View viewEtUserName;

  private View viewTvPrice;

  @UiThread
  public ManagerAddDeviceActivity_ViewBinding(ManagerAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerAddDeviceActivity_ViewBinding(final ManagerAddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // A view that takes a click is found once, cast for its field, kept for unbind and given a
    // listener. Views without a click binding use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view forwards to the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // civ is cast to CircleImageView, so the layout view with this id must be of that type or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    viewCiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeviceType, "field 'tvDeviceType' and method 'onClick'");
    target.tvDeviceType = Utils.castView(view, R.id.tvDeviceType, "field 'tvDeviceType'", TextView.class);
    viewTvDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    // The EditTexts get click listeners too, forwarding to onClick in the same way as the buttons.
    view = Utils.findRequiredView(source, R.id.etMeterNum, "field 'etMeterNum' and method 'onClick'");
    target.etMeterNum = Utils.castView(view, R.id.etMeterNum, "field 'etMeterNum'", EditText.class);
    viewEtMeterNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'onClick'");
    target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", EditText.class);
    viewEtAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'onClick'");
    target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", EditText.class);
    viewEtMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIdCard, "field 'etIdCard' and method 'onClick'");
    target.etIdCard = Utils.castView(view, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    viewEtIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etUserName, "field 'etUserName' and method 'onClick'");
    target.etUserName = Utils.castView(view, R.id.etUserName, "field 'etUserName'", EditText.class);
    viewEtUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llRoot is the anchor the activity passes to its picture selection popup.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference in the activity, so those fields are null after unbinding and
    // must not be used.
    target.tvCancel = null;
    target.baseTitle = null;
    target.tvConfirm = null;
    target.myToolbar = null;
    target.img = null;
    target.civ = null;
    target.tvDeviceType = null;
    target.tvDeviceName = null;
    target.etMeterNum = null;
    target.btnScan = null;
    target.etAddress = null;
    target.etMobile = null;
    target.etIdCard = null;
    target.etUserName = null;
    target.tvPrice = null;
    target.llRoot = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding listeners.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewCiv.setOnClickListener(null);
    viewCiv = null;
    viewTvDeviceType.setOnClickListener(null);
    viewTvDeviceType = null;
    viewEtMeterNum.setOnClickListener(null);
    viewEtMeterNum = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
    viewEtAddress.setOnClickListener(null);
    viewEtAddress = null;
    viewEtMobile.setOnClickListener(null);
    viewEtMobile = null;
    viewEtIdCard.setOnClickListener(null);
    viewEtIdCard = null;
    viewEtUserName.setOnClickListener(null);
    viewEtUserName = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
  }
}
