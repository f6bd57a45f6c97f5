/*
 * Binds SwitchSingleKeyActivity's own views on top of the bindings made by
 * BaseSwitchActivity_ViewBinding. Two image views are looked up, cast, and given debounced click
 * listeners that forward to the activity's onClick. Two text views and a plain view are assigned
 * to its fields. unbind undoes this class's part first and then hands off to the superclass.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SwitchSingleKeyActivity_ViewBinding extends BaseSwitchActivity_ViewBinding {
  private SwitchSingleKeyActivity target;

  /**
   * Kept so unbind can detach the click listeners from the same views after the activity's fields
   * are cleared.
   */
  private View ivLeftView;
  private View ivLeftSwitchView;

  @UiThread
  public SwitchSingleKeyActivity_ViewBinding(SwitchSingleKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSingleKeyActivity_ViewBinding(final SwitchSingleKeyActivity target, View source) {
    // The superclass binds its fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_switch, "field 'mIvLeftSwitch' and method 'onClick'");
    target.mIvLeftSwitch = Utils.castView(view, R.id.iv_left_switch, "field 'mIvLeftSwitch'", ImageView.class);
    ivLeftSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'mTvLeftStatus'", TextView.class);
    target.mTvLeftStatusSwitch = Utils.findRequiredViewAsType(source, R.id.tv_left_status_switch, "field 'mTvLeftStatusSwitch'", TextView.class);
    target.maskview = Utils.findRequiredView(source, R.id.maskview, "field 'maskview'");
  }

  @Override
  public void unbind() {
    SwitchSingleKeyActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvLeftSwitch = null;
    target.mTvLeftStatus = null;
    target.mTvLeftStatusSwitch = null;
    target.maskview = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivLeftSwitchView.setOnClickListener(null);
    ivLeftSwitchView = null;

    // The superclass is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
