/*
 * Wires BluetoothLockCardAuthActivity to its layout. It fills five view fields and routes clicks
 * on the authorise button and on both time rows to the one onClick method, which tells them apart
 * by view id. unbind removes the three listeners and clears the fields, and it may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockCardAuthActivity_ViewBinding implements Unbinder {
  private BluetoothLockCardAuthActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View viewBtnAuthorisation;

  private View viewRlStartTime;

  private View viewRlEndTime;

  @UiThread
  public BluetoothLockCardAuthActivity_ViewBinding(BluetoothLockCardAuthActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockCardAuthActivity_ViewBinding(final BluetoothLockCardAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing or has the wrong type, naming the field in
    // the message.
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.swBtnForever = Utils.findRequiredViewAsType(source, R.id.swBtnForever, "field 'swBtnForever'", SwitchButton.class);
    // tvBaseTitle is bound even though the activity never reads it; the id must still exist in the
    // layout.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "method 'onClick'");
    viewBtnAuthorisation = view;
    // DebouncingOnClickListener drops a click that comes right after another, so one tap cannot
    // open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three listeners call the same target.onClick, which switches on v.getId().
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    viewRlEndTime = view;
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
    BluetoothLockCardAuthActivity target = this.target;
    // The target is read and cleared first, so a second call fails with this exception rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserAccount = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.swBtnForever = null;
    target.tvBaseTitle = null;

    // Listeners are removed before the references are dropped, so a detached view no longer points
    // back to the activity.
    viewBtnAuthorisation.setOnClickListener(null);
    viewBtnAuthorisation = null;
    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;
    viewRlEndTime.setOnClickListener(null);
    viewRlEndTime = null;
  }
}
