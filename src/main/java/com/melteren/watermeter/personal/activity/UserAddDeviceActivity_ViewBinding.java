/*
 * Connects UserAddDeviceActivity's input box and next-button fields to views in its layout, and
 * routes clicks on the next and scan buttons to its onClick(View). Both button views are kept in
 * fields so unbind can detach their listeners, since the activity holds a field for only one of
 * them.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class UserAddDeviceActivity_ViewBinding implements Unbinder {
  private UserAddDeviceActivity activity;

  private View btnNextView;
  private View btnScanView;

  @UiThread
  public UserAddDeviceActivity_ViewBinding(UserAddDeviceActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserAddDeviceActivity_ViewBinding(final UserAddDeviceActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    activity.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap does not start two screens or two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The scan button has no activity field, so only its listener and btnScanView refer to it.
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddDeviceActivity activity = this.activity;
    // A second unbind throws, because the activity reference was cleared by the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etContent = null;
    activity.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
