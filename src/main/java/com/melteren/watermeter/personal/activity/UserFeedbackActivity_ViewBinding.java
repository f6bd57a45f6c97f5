/*
 * Wires UserFeedbackActivity's feedback text box and confirm button to its fields, and makes a
 * confirm tap call its parameterless onClick. The button view is also kept here so unbind can
 * remove its listener after clearing the activity's fields.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity activity;

  private View btnConfirmView;

  @UiThread
  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    activity.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores repeated taps until it re-enables itself, which keeps a
    // double tap from posting the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity activity = this.activity;
    // Unbinding works only once; calling it again throws because the activity reference is already
    // null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etFeedback = null;
    activity.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
