/*
 * Wires TimeSettingActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view by id and stores it
 * into the activity's field. Each clickable view gets a DebouncingOnClickListener that forwards to
 * the matching activity method. The clickable views are also kept in this class's own fields so
 * that unbind can remove their listeners. unbind works once: it clears the target, the activity's
 * bound fields and every listener.
 */
package com.velravik.video.setting.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private TimeSettingActivity target;

  /**
   * The held click sources, one for each clicked view, are kept only so that unbind can detach
   * their listeners.
   */
  private View view2131624273;

  private View view2131624116;

  private View view2131624278;

  private View view2131624272;

  private View view2131624275;

  @UiThread
  public TimeSettingActivity_ViewBinding(TimeSettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text describes the field in the error raised when a required view is missing or
    // has the wrong type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_tv, "field 'timeTv'", TextView.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_zone_tv, "field 'zoneTv'", TextView.class);
    target.selectSeasonRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_season_rl, "field 'selectSeasonRl'", RelativeLayout.class);
    // This view is both a bound field and a click source, so it is fetched once, cast to
    // RelativeLayout and given a listener.
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl' and method 'onClickDeviceTime'");
    target.deviceTimeRl = Utils.castView(view, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl'", RelativeLayout.class);
    view2131624273 = view;
    // The debouncing listener ignores a click that arrives while another is still being handled,
    // so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTime();
      }
    });
    target.tvSyncDevTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_device_time, "field 'tvSyncDevTime'", TextView.class);
    // Views bound only for clicks have no activity field, and the local view variable is reused
    // for each of them.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sync_phone_rl, "method 'onClickSync'");
    view2131624278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_ensure, "method 'onClickEnsure'");
    view2131624272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_zone_rl, "method 'onClickDeviceTimeZone'");
    view2131624275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTimeZone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSettingActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and the listeners drops the references between the views and
    // the activity.
    target.timeTv = null;
    target.zoneTv = null;
    target.selectSeasonRl = null;
    target.deviceTimeRl = null;
    target.tvSyncDevTime = null;

    view2131624273.setOnClickListener(null);
    view2131624273 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624278.setOnClickListener(null);
    view2131624278 = null;
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
  }
}
