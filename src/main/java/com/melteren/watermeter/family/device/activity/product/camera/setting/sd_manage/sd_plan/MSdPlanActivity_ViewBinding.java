/*
 * Connects MSdPlanActivity's start, end and repeat text fields to its layout. Taps on the start
 * time, end time, repeat and tvRight views go to the matching click handlers. Each lookup throws
 * if its id is missing, and the one-argument constructor searches the window's decor view, so
 * setContentView must run first. unbind clears the fields and detaches every listener installed
 * here; after that, calling it again throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSdPlanActivity_ViewBinding implements Unbinder {
  private MSdPlanActivity target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View viewStartTime;
  private View viewEndTime;
  private View viewRepeat;
  private View viewTvRight;

  @UiThread
  public MSdPlanActivity_ViewBinding(MSdPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSdPlanActivity_ViewBinding(final MSdPlanActivity target, View source) {
    this.target = target;

    View view;
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    viewStartTime = view;
    // Debounced, so a rapid double tap opens one time picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRepeat();
      }
    });
    // The confirm tap is debounced as well, so a quick double tap calls onClickEnsure once.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickEnsure'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSdPlanActivity target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
