/*
 * Connects ConfigureActivity's annotated fields and click handlers to views found under a root
 * view. The constructor looks up each required view and assigns it to the matching field. For each
 * clickable view it attaches a debouncing listener that calls the activity's handler, and keeps
 * the view so the listener can be removed. unbind runs once: it clears the target, nulls the six
 * bound fields and detaches the six listeners. The activity's layout must be set before binding,
 * or the required lookups fail.
 */
package com.velravik.video.setting.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class ConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ConfigureActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener.
   */
  private View view2131624118;

  private View view2131624119;

  private View view2131624120;

  private View view2131624122;

  private View view2131624121;

  private View view2131624116;

  @UiThread
  public ConfigureActivity_ViewBinding(ConfigureActivity target) {
    // Without an explicit root, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureActivity_ViewBinding(final ConfigureActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    // Each row is found once as a View, cast to RelativeLayout for the field, and the uncast
    // reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_rl, "field 'timeRl' and method 'onClickTime'");
    target.timeRl = Utils.castView(view, R.id.velravik_setting_time_rl, "field 'timeRl'", RelativeLayout.class);
    view2131624118 = view;
    // The debouncing listener drops taps that arrive while an earlier click is still pending, so a
    // double tap opens the time screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_power_rl, "field 'powerRl' and method 'onClickPower'");
    target.powerRl = Utils.castView(view, R.id.velravik_setting_power_rl, "field 'powerRl'", RelativeLayout.class);
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_rl, "field 'sdRl' and method 'onClickSd'");
    target.sdRl = Utils.castView(view, R.id.velravik_setting_sd_rl, "field 'sdRl'", RelativeLayout.class);
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_init_rl, "field 'initRl' and method 'onClickInit'");
    target.initRl = Utils.castView(view, R.id.velravik_setting_init_rl, "field 'initRl'", RelativeLayout.class);
    view2131624122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInit();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_disk_rl, "field 'diskRl' and method 'onClickDisk'");
    target.diskRl = Utils.castView(view, R.id.velravik_setting_disk_rl, "field 'diskRl'", RelativeLayout.class);
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisk();
      }
    });
    // The back button is bound for its click only; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any later call throws instead of touching fields again.
    ConfigureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeRl = null;
    target.powerRl = null;
    target.sdRl = null;
    target.initRl = null;
    target.diskRl = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
    view2131624122.setOnClickListener(null);
    view2131624122 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
