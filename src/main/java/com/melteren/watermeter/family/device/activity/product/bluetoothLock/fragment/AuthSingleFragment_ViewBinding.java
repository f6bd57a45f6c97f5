/*
 * Binds AuthSingleFragment's phone field, password display, generate button and send button, and
 * forwards clicks on the generate button alone to the fragment's onClick. unbind clears all four
 * fields and the listener once, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AuthSingleFragment_ViewBinding implements Unbinder {
  private AuthSingleFragment target;

  /**
   * Kept apart from target.tvGenPwd so the listener can still be removed after the fragment's
   * field has been nulled.
   */
  private View viewTvGenPwd;

  @UiThread
  public AuthSingleFragment_ViewBinding(final AuthSingleFragment target, View source) {
    this.target = target;

    View view;
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "field 'tvGenPwd' and method 'onClick'");
    target.tvGenPwd = Utils.castView(view, R.id.tvGenPwd, "field 'tvGenPwd'", TextView.class);
    viewTvGenPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnSend gets a field but no listener here, so taps on it do not reach onClick.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSingleFragment target = this.target;
    // Clearing target first makes a repeat call fail before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwd = null;
    target.etPhone = null;
    target.tvGenPwd = null;
    target.btnSend = null;

    viewTvGenPwd.setOnClickListener(null);
    viewTvGenPwd = null;
  }
}
