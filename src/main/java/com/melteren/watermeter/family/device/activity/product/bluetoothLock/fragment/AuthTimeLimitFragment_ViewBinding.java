/*
 * Connects an AuthTimeLimitFragment to the views inside a given root. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It also gives the start-time
 * row, the end-time row and the password-generation view click listeners that all forward to the
 * fragment's single onClick. unbind reverses this once, nulling the fragment's fields and
 * detaching the listeners, so the fragment no longer reaches the old view tree.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AuthTimeLimitFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private AuthTimeLimitFragment target;

  /**
   * Raw clickable views are kept only so unbind can remove the listeners attached to them.
   */
  private View viewStartTime;

  private View viewEndTime;

  /**
   * tvGenPwd has no fragment field; this is the only reference to it, and unbind uses it to detach
   * its listener.
   */
  private View viewGenPwd;

  @UiThread
  public AuthTimeLimitFragment_ViewBinding(final AuthTimeLimitFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the library lookup throw, so the layout must
    // contain every one of these views.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    // The row is looked up once, then both cast into a typed field and kept raw for its listener.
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
    target.etLockPwd = Utils.findRequiredViewAsType(source, R.id.etLockPwd, "field 'etLockPwd'", EditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "method 'onClick'");
    this.viewGenPwd = view;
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
    AuthTimeLimitFragment target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvStartTime = null;
    target.ivRightArrowStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.etLockPwd = null;
    target.tvPwd = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewGenPwd.setOnClickListener(null);
    viewGenPwd = null;
  }
}
