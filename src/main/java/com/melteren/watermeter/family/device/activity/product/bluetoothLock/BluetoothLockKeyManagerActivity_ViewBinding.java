/*
 * Connects BluetoothLockKeyManagerActivity to its layout. It fills the bound fields by id, and
 * through debouncing listeners it sends clicks on the right-hand label and the left image to the
 * activity's onClick. unbind clears the fields and detaches both listeners, and it may be called
 * only once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class BluetoothLockKeyManagerActivity_ViewBinding implements Unbinder {
  private BluetoothLockKeyManagerActivity target;

  private View tvRightView;
  /**
   * The left image has no field in the activity, so this reference is the only one unbind can use
   * to detach its listener.
   */
  private View imgLeftView;

  @UiThread
  public BluetoothLockKeyManagerActivity_ViewBinding(BluetoothLockKeyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockKeyManagerActivity_ViewBinding(final BluetoothLockKeyManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // tvRight is both a field and a click source, so it is found once, then cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbAPP = Utils.findRequiredViewAsType(source, R.id.rbAPP, "field 'rbAPP'", RadioButton.class);
    target.rbPwd = Utils.findRequiredViewAsType(source, R.id.rbPwd, "field 'rbPwd'", RadioButton.class);
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rbCard, "field 'rbCard'", RadioButton.class);
    target.rbFingerprint = Utils.findRequiredViewAsType(source, R.id.rbFingerprint, "field 'rbFingerprint'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // Only the click is bound for imgLeft; a layout without this id makes binding throw.
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    imgLeftView = view;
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
    BluetoothLockKeyManagerActivity target = this.target;
    // A second call throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.rbAPP = null;
    target.rbPwd = null;
    target.rbCard = null;
    target.rbFingerprint = null;
    target.rg = null;
    target.viewPager = null;

    // Removing the listeners means these views no longer hold the captured activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
