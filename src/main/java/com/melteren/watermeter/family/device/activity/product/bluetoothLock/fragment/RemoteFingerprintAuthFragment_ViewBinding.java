/*
 * Connects RemoteFingerprintAuthFragment to its inflated layout. The constructor fills the phone
 * field and both time labels, and it routes clicks on the authorise button and both time rows to
 * the fragment's onClick. unbind undoes all of it. The three View fields keep the clicked views
 * only so that unbind can detach their listeners.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RemoteFingerprintAuthFragment_ViewBinding implements Unbinder {
  private RemoteFingerprintAuthFragment target;

  private View btnAuthorisationView;

  private View rlStartTimeView;

  private View rlEndTimeView;

  @UiThread
  public RemoteFingerprintAuthFragment_ViewBinding(final RemoteFingerprintAuthFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout that drops one of these views fails at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "method 'onClick'");
    btnAuthorisationView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    rlEndTimeView = view;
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
    RemoteFingerprintAuthFragment target = this.target;
    // A second call to unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing the listeners drops the views' references to the fragment, which each listener
    // captured as target.
    btnAuthorisationView.setOnClickListener(null);
    btnAuthorisationView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
  }
}
