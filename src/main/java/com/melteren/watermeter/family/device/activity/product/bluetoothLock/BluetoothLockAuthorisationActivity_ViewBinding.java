/*
 * Connects BluetoothLockAuthorisationActivity's fields to views in its layout. Clicks on the
 * start-time row, the end-time row and the authorisation button go to target.onClick. The
 * constructor needs the layout already set so the ids resolve. unbind reverses the work: it clears
 * the target's view fields, detaches the three click listeners and drops its own references.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class BluetoothLockAuthorisationActivity_ViewBinding implements Unbinder {
  private BluetoothLockAuthorisationActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View startTimeView;

  private View endTimeView;

  private View authorisationView;

  @UiThread
  public BluetoothLockAuthorisationActivity_ViewBinding(BluetoothLockAuthorisationActivity target) {
    // Searches the window's whole decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockAuthorisationActivity_ViewBinding(final BluetoothLockAuthorisationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    // One lookup serves both the field, through castView, and the click listener attached below.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled this one,
    // so a fast double tap opens one picker.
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
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
    target.btnAuthorisation = Utils.castView(view, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
    authorisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    target.swBtnPwd = Utils.findRequiredViewAsType(source, R.id.swBtnPwd, "field 'swBtnPwd'", SwitchButton.class);
    // The swBtnUser id fills the swBtnAPP field.
    target.swBtnAPP = Utils.findRequiredViewAsType(source, R.id.swBtnUser, "field 'swBtnAPP'", SwitchButton.class);
    target.rvPwdAuth = Utils.findRequiredViewAsType(source, R.id.rvPwdAuth, "field 'rvPwdAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockAuthorisationActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserAccount = null;
    target.tvStartTime = null;
    target.tvAccount = null;
    target.ivRightArrowStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.ivRightArrowEndTime = null;
    target.rlEndTime = null;
    target.btnAuthorisation = null;
    target.tvBaseTitle = null;
    target.llAuth = null;
    target.swBtnPwd = null;
    target.swBtnAPP = null;
    target.rvPwdAuth = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their click handlers.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    authorisationView.setOnClickListener(null);
    authorisationView = null;
  }
}
