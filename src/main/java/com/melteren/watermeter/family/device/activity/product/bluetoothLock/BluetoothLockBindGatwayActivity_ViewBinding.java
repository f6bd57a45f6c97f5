/*
 * Wires BluetoothLockBindGatwayActivity to its layout: it fills mIdView and sends clicks on
 * btn_bind to onViewClick. unbind detaches the listener and clears the field, and it may be called
 * only once.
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

public class BluetoothLockBindGatwayActivity_ViewBinding implements Unbinder {
  private BluetoothLockBindGatwayActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewBtnBind;

  @UiThread
  public BluetoothLockBindGatwayActivity_ViewBinding(BluetoothLockBindGatwayActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockBindGatwayActivity_ViewBinding(final BluetoothLockBindGatwayActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once, naming the field in the message.
    target.mIdView = Utils.findRequiredViewAsType(source, R.id.edt_gatwayid, "field 'mIdView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClick'");
    viewBtnBind = view;
    // Debounced, so a quick double tap does not send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockBindGatwayActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdView = null;

    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
