/*
 * Connects BeamRegisterActivity's six view fields to the views with matching ids and sends clicks
 * on the back image, the get-code label and the Next button to its onClick. Each lookup is
 * required and fails at once if the layout lacks the view or it has another type. unbind clears
 * the fields and those three listeners, and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamRegisterActivity_ViewBinding implements Unbinder {
  private BeamRegisterActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners even after the activity's
   * fields are nulled.
   */
  private View viewImgLeft;

  private View viewTvGetVerifyCode;

  private View viewBtnNext;

  @UiThread
  public BeamRegisterActivity_ViewBinding(BeamRegisterActivity target) {
    // The window's decor view is the search root, so the ids may be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamRegisterActivity_ViewBinding(final BeamRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // ButterKnife's debouncing listener ignores quick repeat taps, so a double tap does not post a
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    viewTvGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    BeamRegisterActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.baseTitle = null;
    target.etPhone = null;
    target.tvGetVerifyCode = null;
    target.etCode = null;
    target.btnNext = null;

    // Removing the listeners stops the views from keeping a reference to the destroyed activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
