/*
 * Connects InitDeviceActivity to its layout. It stores four views in the activity's fields and
 * attaches debouncing click listeners for format, restart, reset and back. The SD row is both a
 * field and a click target. Each clicked view is kept in its own field so unbind can remove its
 * listener. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.velravik.video.setting.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class InitDeviceActivity_ViewBinding implements Unbinder {
  private InitDeviceActivity target;

  private View view2131624178;

  private View view2131624177;

  private View view2131624180;

  private View view2131624116;

  @UiThread
  public InitDeviceActivity_ViewBinding(InitDeviceActivity target) {
    // Searches the activity window's decor view for every id bound below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitDeviceActivity_ViewBinding(final InitDeviceActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the initSdRl field and the onClickFormatSd listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "field 'initSdRl' and method 'onClickFormatSd'");
    // castView throws if the found view is not a RelativeLayout.
    target.initSdRl = Utils.castView(view, R.id.velravik_init_sd_rl, "field 'initSdRl'", RelativeLayout.class);
    view2131624178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
    // These three views are only displayed, so they get no listener and are not kept in view
    // fields.
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_init_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.init_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.tvFormatSD = Utils.findRequiredViewAsType(source, R.id.tv_format_sd, "field 'tvFormatSD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "method 'onClickRestart'");
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    // Reset and restart, like format, reach the presenter with the activity's current
    // mChannelSelected.
    view = Utils.findRequiredView(source, R.id.velravik_reset_rl, "method 'onClickReset'");
    view2131624180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    // The back button for this screen uses the velravik_socket_title_back id.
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
    InitDeviceActivity target = this.target;
    // Prevents a second unbind once this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets a later use of them fail with NullPointerException
    // instead of touching stale views.
    target.initSdRl = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.tvFormatSD = null;

    // Each of the four stored views has its listener removed before its reference is dropped.
    view2131624178.setOnClickListener(null);
    view2131624178 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
