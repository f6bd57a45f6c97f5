/*
 * Connects RCSearchByKeyActivity to its layout. The constructor finds each required view in the
 * source view, assigns the activity's fields, and routes seven click targets to onViewClicked
 * through debouncing listeners. unbind() reverses this by clearing the fields and detaching every
 * listener.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSearchByKeyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind() so a second unbind can be detected.
   */
  private RCSearchByKeyActivity target;

  /**
   * Views with click listeners are kept here so unbind() can detach the listeners even when the
   * activity holds no field for them.
   */
  private View viewKeyIcon;

  private View viewOk;

  private View viewNext;

  private View viewCancel;

  private View viewUserFeedback;

  private View viewOkDialog;

  private View viewRemapping;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public RCSearchByKeyActivity_ViewBinding(RCSearchByKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCSearchByKeyActivity_ViewBinding(final RCSearchByKeyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with the quoted field name if the id is missing or
    // has the wrong type.
    target.mPowerLayout = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mPowerLayout'", LinearLayout.class);
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
    target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
    view = Utils.findRequiredView(source, R.id.iv_key_icon, "field 'mKeyIconView' and method 'onViewClicked'");
    target.mKeyIconView = Utils.castView(view, R.id.iv_key_icon, "field 'mKeyIconView'", ImageView.class);
    viewKeyIcon = view;
    // The debouncing listener discards rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
    target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNotOkButton' and method 'onViewClicked'");
    target.mNotOkButton = Utils.castView(view, R.id.btn_next, "field 'mNotOkButton'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel, dialog ok, user feedback and remapping only get listeners, because the activity
    // declares no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_dialog, "method 'onViewClicked'");
    viewOkDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_feedback, "method 'onViewClicked'");
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remapping, "method 'onViewClicked'");
    viewRemapping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCSearchByKeyActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPowerLayout = null;
    target.mDialogLayout = null;
    target.mFailedLayout = null;
    target.mKeyIconView = null;
    target.mKeyNameView = null;
    target.mTipsView = null;
    target.mOkButton = null;
    target.mNotOkButton = null;

    // Detaching the listeners stops the view hierarchy from keeping the activity reachable after
    // unbinding.
    viewKeyIcon.setOnClickListener(null);
    viewKeyIcon = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOkDialog.setOnClickListener(null);
    viewOkDialog = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
    viewRemapping.setOnClickListener(null);
    viewRemapping = null;
  }
}
