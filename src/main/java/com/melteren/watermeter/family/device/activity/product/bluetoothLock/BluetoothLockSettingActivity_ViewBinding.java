/*
 * Connects the views of BluetoothLockSettingActivity's layout to its fields and sends clicks on
 * five views to the activity's single onClick(View), then undoes all of it in unbind. The
 * two-argument constructor looks views up under a given root view. The one-argument form uses the
 * activity window's decor view as that root. Views that carry a listener are also kept in private
 * fields, so unbind can detach the listener even from imgRight, common_setting and bind_gatway,
 * which have no field on the activity. unbind may run only once, after construction.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private BluetoothLockSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other four view fields below serve the
   * same purpose.
   */
  private View viewTvKeyboardPwd;

  private View viewTvRecover;

  private View viewImgRight;

  private View viewCommonSetting;

  private View viewBindGatway;

  @UiThread
  public BluetoothLockSettingActivity_ViewBinding(BluetoothLockSettingActivity target) {
    // Views are looked up in the whole window, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockSettingActivity_ViewBinding(final BluetoothLockSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text only names the member in that error.
    target.tvMeterType = Utils.findRequiredViewAsType(source, R.id.tvMeterType, "field 'tvMeterType'", TextView.class);
    target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
    target.tvLockName = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'tvLockName'", TextView.class);
    target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
    // tvKeyboardPwd is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tvKeyboardPwd, "field 'tvKeyboardPwd' and method 'onClick'");
    target.tvKeyboardPwd = Utils.castView(view, R.id.tvKeyboardPwd, "field 'tvKeyboardPwd'", TextView.class);
    viewTvKeyboardPwd = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Every listener
    // here forwards the view to target.onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecover, "field 'tvRecover' and method 'onClick'");
    target.tvRecover = Utils.castView(view, R.id.tvRecover, "field 'tvRecover'", TextView.class);
    viewTvRecover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBindGatwayLayout = Utils.findRequiredViewAsType(source, R.id.ll_bind_gatway, "field 'mBindGatwayLayout'", LinearLayout.class);
    target.mSetPassLayout = Utils.findRequiredViewAsType(source, R.id.ll_set_pass, "field 'mSetPassLayout'", LinearLayout.class);
    // imgRight, common_setting and bind_gatway only get click listeners; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_setting, "method 'onClick'");
    viewCommonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_gatway, "method 'onClick'");
    viewBindGatway = view;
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
    BluetoothLockSettingActivity target = this.target;
    // A second call fails here instead of reaching the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeterType = null;
    target.tvDeviceCode = null;
    target.tvLockName = null;
    target.swBtn = null;
    target.tvKeyboardPwd = null;
    target.tvRecover = null;
    target.mBindGatwayLayout = null;
    target.mSetPassLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity, held
    // through the final target parameter.
    viewTvKeyboardPwd.setOnClickListener(null);
    viewTvKeyboardPwd = null;
    viewTvRecover.setOnClickListener(null);
    viewTvRecover = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewCommonSetting.setOnClickListener(null);
    viewCommonSetting = null;
    viewBindGatway.setOnClickListener(null);
    viewBindGatway = null;
  }
}
