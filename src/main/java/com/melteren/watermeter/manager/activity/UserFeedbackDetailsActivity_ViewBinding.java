/*
 * Connects the feedback detail activity's views and its complete-button click to a root view, and
 * releases them again in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor finds each view by id, casts it to its widget type and stores
 * it in the activity's fields. It keeps the complete button so unbind can detach its listener.
 * Unbind nulls the target before clearing, so a second call throws instead of clearing twice.
 */
package com.melteren.watermeter.manager.activity;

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

public class UserFeedbackDetailsActivity_ViewBinding implements Unbinder {
  private UserFeedbackDetailsActivity target;

  private View btnCompleteView;

  @UiThread
  public UserFeedbackDetailsActivity_ViewBinding(UserFeedbackDetailsActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackDetailsActivity_ViewBinding(final UserFeedbackDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etReplayContent = Utils.findRequiredViewAsType(source, R.id.etReplayContent, "field 'etReplayContent'", EditText.class);
    // The button is found once as a plain View so the same instance becomes both the typed field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    // Held here because unbind needs the view itself to remove the listener after the activity's
    // field is nulled.
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackDetailsActivity target = this.target;
    // Taking the target and nulling it first makes unbind a one-shot operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvContent = null;
    target.etReplayContent = null;
    target.btnComplete = null;
    target.tvState = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
