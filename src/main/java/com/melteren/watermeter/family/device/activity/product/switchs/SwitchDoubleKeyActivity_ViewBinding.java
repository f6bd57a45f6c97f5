/*
 * Connects SwitchDoubleKeyActivity's annotated fields and click handler to the views of its
 * layout, using ButterKnife. The constructor first lets the parent binding handle the base class's
 * views. It then looks up each view under a root, stores it in the activity's field, and gives the
 * four image views a debouncing listener that forwards to the activity's onClick. unbind reverses
 * all of this, own views first and the parent last.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SwitchDoubleKeyActivity_ViewBinding extends BaseSwitchActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here means the bindings are already released.
   */
  private SwitchDoubleKeyActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the activity's
   * field has been cleared.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewIvLeftSwitch;

  private View viewIvRightSwitch;

  @UiThread
  public SwitchDoubleKeyActivity_ViewBinding(SwitchDoubleKeyActivity target) {
    // With no explicit root, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDoubleKeyActivity_ViewBinding(final SwitchDoubleKeyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is missing, and
    // castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // Rapid repeat taps are debounced, so a quick double tap sends one toggle rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_switch, "field 'mIvLeftSwitch' and method 'onClick'");
    target.mIvLeftSwitch = Utils.castView(view, R.id.iv_left_switch, "field 'mIvLeftSwitch'", ImageView.class);
    viewIvLeftSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_switch, "field 'mIvRightSwitch' and method 'onClick'");
    target.mIvRightSwitch = Utils.castView(view, R.id.iv_right_switch, "field 'mIvRightSwitch'", ImageView.class);
    viewIvRightSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler, so only their fields are set.
    target.mTvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'mTvLeftStatus'", TextView.class);
    target.mTvRightStatus = Utils.findRequiredViewAsType(source, R.id.tv_right_status, "field 'mTvRightStatus'", TextView.class);
    target.mTvLeftStatusSwitch = Utils.findRequiredViewAsType(source, R.id.tv_left_status_switch, "field 'mTvLeftStatusSwitch'", TextView.class);
    target.mTvRightStatusSwitch = Utils.findRequiredViewAsType(source, R.id.tv_right_status_switch, "field 'mTvRightStatusSwitch'", TextView.class);
    target.maskviewLeft = Utils.findRequiredView(source, R.id.maskview_left, "field 'maskviewLeft'");
    target.maskviewRight = Utils.findRequiredView(source, R.id.maskview_right, "field 'maskviewRight'");
  }

  @Override
  public void unbind() {
    SwitchDoubleKeyActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvLeftSwitch = null;
    target.mIvRightSwitch = null;
    target.mTvLeftStatus = null;
    target.mTvRightStatus = null;
    target.mTvLeftStatusSwitch = null;
    target.mTvRightStatusSwitch = null;
    target.maskviewLeft = null;
    target.maskviewRight = null;

    // Detaching the listeners keeps later taps from reaching the unbound activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvLeftSwitch.setOnClickListener(null);
    viewIvLeftSwitch = null;
    viewIvRightSwitch.setOnClickListener(null);
    viewIvRightSwitch = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
