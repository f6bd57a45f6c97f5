/*
 * Binds the password grid and the text field of BluetoothLockVerifyActivity and sends clicks on
 * btnVerify to its onClick. Views are looked up under a given root or, by default, under the
 * window's decor view. unbind nulls the two fields, detaches the button listener and throws if
 * called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class BluetoothLockVerifyActivity_ViewBinding implements Unbinder {
  private BluetoothLockVerifyActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for the button.
   */
  private View viewBtnVerify;

  @UiThread
  public BluetoothLockVerifyActivity_ViewBinding(BluetoothLockVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockVerifyActivity_ViewBinding(final BluetoothLockVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.gridpassword, "field 'gridPasswordView'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.btnVerify, "method 'onClick'");
    viewBtnVerify = view;
    // Taps that come too close together are dropped before they reach onClick.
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
    BluetoothLockVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.gridPasswordView = null;

    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;
  }
}
