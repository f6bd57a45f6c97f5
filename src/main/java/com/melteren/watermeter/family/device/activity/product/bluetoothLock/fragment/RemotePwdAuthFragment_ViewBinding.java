/*
 * Connects RemotePwdAuthFragment to its inflated layout. The constructor fills nine view fields
 * and sends clicks on the two time rows and the authorise button to the fragment's onClick. unbind
 * reverses all of that. The three View fields keep the clickable views only so that unbind can
 * remove their listeners.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RemotePwdAuthFragment_ViewBinding implements Unbinder {
  private RemotePwdAuthFragment target;

  private View rlStartTimeView;

  private View rlEndTimeView;

  private View btnAuthorisationView;

  @UiThread
  public RemotePwdAuthFragment_ViewBinding(final RemotePwdAuthFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, so the layout must contain every
    // bound view.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The row is both a field and a click source. It is looked up once, then cast for the field
    // and kept for the listener, and the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
    target.btnAuthorisation = Utils.castView(view, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
    btnAuthorisationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePwdAuthFragment target = this.target;
    // A second unbind throws, because target is set to null before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivRightArrowStartTime = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.ivRightArrowEndTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.etPwd = null;
    target.btnAuthorisation = null;

    // Removing the listeners drops the views' references to the fragment, which each listener
    // captured as target.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btnAuthorisationView.setOnClickListener(null);
    btnAuthorisationView = null;
  }
}
