/*
 * Connects SdPlanActivity's annotated fields and click handlers to views in its layout, and
 * disconnects them in unbind. The constructor looks up three TextViews and five clickable views
 * under a root view. It wires each click to the matching activity method through a
 * DebouncingOnClickListener. The clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SdPlanActivity_ViewBinding implements Unbinder {
  private SdPlanActivity target;

  private View view2131624227;

  private View view2131624229;

  private View view2131624231;

  private View view2131624226;

  private View view2131624116;

  @UiThread
  public SdPlanActivity_ViewBinding(SdPlanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdPlanActivity_ViewBinding(final SdPlanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has the wrong type; the
    // string names the field in that error.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    view2131624227 = view;
    // The debouncing listener drops clicks that arrive before the previous one's handling is
    // released, so a quick double tap normally runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    view2131624229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_ensure_iv, "method 'onClickEnsure'");
    view2131624226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SdPlanActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops every reference between the views and the activity.
    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    view2131624227.setOnClickListener(null);
    view2131624227 = null;
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
