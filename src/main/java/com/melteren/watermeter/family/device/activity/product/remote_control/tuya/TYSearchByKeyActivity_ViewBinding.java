/*
 * Binds TYSearchByKeyActivity's layout views into its fields and routes clicks from six views to
 * its single onViewClicked method, using ButterKnife's Utils lookups, which throw when a required
 * id is absent from the layout. The one-argument constructor searches the window's decor view, and
 * the two-argument constructor accepts any root view. Each clickable view is also kept in a field
 * of this binding so that unbind can later detach its listener. unbind nulls the activity's fields
 * and listeners and can run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYSearchByKeyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TYSearchByKeyActivity target;

  /**
   * Held here rather than on the activity because three of these views (cancel, dialog OK, user
   * feedback) have no activity field, so unbind could not reach their listeners otherwise.
   */
  private View viewCancel;

  private View viewOkDialog;

  private View viewOk;

  private View viewNext;

  private View viewUserFeedback;

  private View viewKeyIcon;

  @UiThread
  public TYSearchByKeyActivity_ViewBinding(TYSearchByKeyActivity target) {
    // The decor view is the root of the whole window, so every id inside the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYSearchByKeyActivity_ViewBinding(final TYSearchByKeyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.mPowerLayout = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mPowerLayout'", LinearLayout.class);
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
    target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
    // The view is looked up as a plain View and then cast, so the same reference can fill the
    // typed field and also be stored in viewKeyIcon and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_key_icon, "field 'mKeyIconView' and method 'onViewClicked'");
    target.mKeyIconView = Utils.castView(view, R.id.iv_key_icon, "field 'mKeyIconView'", ImageView.class);
    viewKeyIcon = view;
    // DebouncingOnClickListener filters rapid repeated clicks before delegating to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // branch on v's id to tell the buttons apart.
        target.onViewClicked(v);
      }
    });
    target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
    target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNotOkButton' and method 'onViewClicked'");
    target.mNotOkButton = Utils.castView(view, R.id.btn_next, "field 'mNotOkButton'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mNameView'", EditText.class);
    // This button, like btn_ok_dialog and btn_user_feedback below, only gets a listener and has no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_dialog, "method 'onViewClicked'");
    viewOkDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_feedback, "method 'onViewClicked'");
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TYSearchByKeyActivity target = this.target;
    // Reading target into a local first lets the null check and the clearing below use the same
    // value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after its layout is torn
    // down.
    target.mPowerLayout = null;
    target.mDialogLayout = null;
    target.mFailedLayout = null;
    target.mKeyIconView = null;
    target.mKeyNameView = null;
    target.mTipsView = null;
    target.mOkButton = null;
    target.mNotOkButton = null;
    target.mNameView = null;

    // Removing each listener drops the anonymous class's reference to the activity, and then the
    // stored view reference is dropped too.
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
  }
}
