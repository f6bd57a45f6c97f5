/*
 * Connects BluetoothLockFingerprintAuthActivity to its layout. Each bound field is looked up by id
 * under a root view and cast to its declared type, and the start-time row, end-time row and
 * authorise button send their clicks to the activity's onClick. Views that get listeners are also
 * held in this object, so unbind can still detach them after the activity's fields are cleared.
 * unbind may run only once: it nulls every bound field and every listener.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockFingerprintAuthActivity_ViewBinding implements Unbinder {
  private BluetoothLockFingerprintAuthActivity target;

  private View rlStartTimeView;
  private View rlEndTimeView;
  private View btnAuthorisationView;

  @UiThread
  public BluetoothLockFingerprintAuthActivity_ViewBinding(BluetoothLockFingerprintAuthActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockFingerprintAuthActivity_ViewBinding(final BluetoothLockFingerprintAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    // Clickable rows are first found untyped so the same view can be cast into the field and also
    // given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    // Kept here rather than read back from the activity, because unbind nulls the activity's field
    // before it detaches the listener.
    rlStartTimeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so rapid repeated taps reach onClick once; doClick passes the view on so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swBtnForever = Utils.findRequiredViewAsType(source, R.id.swBtnForever, "field 'swBtnForever'", SwitchButton.class);
    target.rlTimeLimit = Utils.findRequiredViewAsType(source, R.id.rlTimeLimit, "field 'rlTimeLimit'", RelativeLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
    target.btnAuthorisation = Utils.castView(view, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
    btnAuthorisationView = view;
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
    BluetoothLockFingerprintAuthActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated or nested call fails at the guard instead of
    // running half the cleanup again.
    this.target = null;

    target.tvBaseTitle = null;
    target.tvAccount = null;
    target.etUserAccount = null;
    target.tvStartTime = null;
    target.ivRightArrowStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.ivRightArrowEndTime = null;
    target.rlEndTime = null;
    target.swBtnForever = null;
    target.rlTimeLimit = null;
    target.llAuth = null;
    target.btnAuthorisation = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views no longer reference it.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btnAuthorisationView.setOnClickListener(null);
    btnAuthorisationView = null;
  }
}
