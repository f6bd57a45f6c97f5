/*
 * Attaches a RemoteCardAuthFragment to its views. The constructor finds ten required views by id
 * and assigns them to the fragment's fields. It gives the start-time row, the end-time row and the
 * authorization button listeners that all call the fragment's onClick, which tells them apart by
 * view id. unbind clears those fields and listeners once, leaving the fragment without references
 * into the old view tree.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RemoteCardAuthFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the binding is already cleared, and a second unbind
   * throws.
   */
  private RemoteCardAuthFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so unbind can detach their
   * listeners after those fields are nulled.
   */
  private View viewStartTime;

  private View viewEndTime;

  private View viewAuthorisation;

  @UiThread
  public RemoteCardAuthFragment_ViewBinding(final RemoteCardAuthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all ten views.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    viewStartTime = view;
    // The debouncing listener ignores clicks that follow one another before the main thread's next
    // posted task re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rbCard, "field 'rbCard'", RadioButton.class);
    target.rbIdCard = Utils.findRequiredViewAsType(source, R.id.rbIdCard, "field 'rbIdCard'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
    target.btnAuthorisation = Utils.castView(view, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
    viewAuthorisation = view;
    // Rapid taps on the button are debounced the same way, so a quick double tap within that
    // window reaches onClick once.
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
    RemoteCardAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivRightArrowStartTime = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.ivRightArrowEndTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.rbCard = null;
    target.rbIdCard = null;
    target.btnAuthorisation = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // fragment through them.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewAuthorisation.setOnClickListener(null);
    viewAuthorisation = null;
  }
}
