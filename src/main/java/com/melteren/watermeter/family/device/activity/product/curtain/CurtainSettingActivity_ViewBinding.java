/*
 * Connects CurtainSettingActivity's annotated fields to the views in its layout and routes clicks
 * on the four buttons to its onClick, then undoes both in unbind. The constructor looks up each
 * view by id, casts it to the field's type and attaches a listener. unbind nulls the fields and
 * removes those listeners, and may run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CurtainSettingActivity_ViewBinding implements Unbinder {
  private CurtainSettingActivity target;

  /**
   * The four button views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View setOrientationButtonView;

  private View clearButtonView;

  private View nextButtonView;

  private View finishButtonView;

  @UiThread
  public CurtainSettingActivity_ViewBinding(CurtainSettingActivity target) {
    // Without an explicit source view, lookups search the whole window starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainSettingActivity_ViewBinding(final CurtainSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout that lacks any of these ids cannot be bound.
    target.mSetOrientationView = Utils.findRequiredViewAsType(source, R.id.tv_set_orientation, "field 'mSetOrientationView'", TextView.class);
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mClearView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_orientation, "field 'mSetOrientationButton' and method 'onClick'");
    target.mSetOrientationButton = Utils.castView(view, R.id.btn_set_orientation, "field 'mSetOrientationButton'", TextView.class);
    setOrientationButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until its posted reset runs, so a
    // rapid double tap reaches onClick once. Every button shares the activity's single onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'onClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", TextView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'onClick'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", TextView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinishButton' and method 'onClick'");
    target.mFinishButton = Utils.castView(view, R.id.btn_finish, "field 'mFinishButton'", TextView.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainSettingActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled first so this check holds
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetOrientationView = null;
    target.mClearView = null;
    target.mSetOrientationButton = null;
    target.mClearButton = null;
    target.mNextButton = null;
    target.mFinishButton = null;
    target.mRootView = null;

    // Removing the listeners releases the anonymous classes that hold the activity as target.
    setOrientationButtonView.setOnClickListener(null);
    setOrientationButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
