/*
 * Binds the phone input and the password display of AuthClearFragment and sends clicks on the
 * generate button to its onClick. unbind clears these once and throws if it is called again.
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

public class AuthClearFragment_ViewBinding implements Unbinder {
  private AuthClearFragment target;

  /**
   * Only the generate button is held here, because its listener must be removed later; the
   * fragment has no field for it.
   */
  private View viewTvGenPwd;

  @UiThread
  public AuthClearFragment_ViewBinding(final AuthClearFragment target, View source) {
    this.target = target;

    View view;
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // The button is looked up as a plain View because only its click is needed. The lookup throws
    // if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "method 'onClick'");
    viewTvGenPwd = view;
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
    AuthClearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwd = null;
    target.etPhone = null;

    viewTvGenPwd.setOnClickListener(null);
    viewTvGenPwd = null;
  }
}
