/*
 * Connects DeviceTimeZoneActivity to its layout by filling the list view field and routing clicks
 * on the back view to onClickBack. unbind then clears both of these and detaches the listener.
 */
package com.velravik.video.setting.time.devicezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class DeviceTimeZoneActivity_ViewBinding implements Unbinder {
  private DeviceTimeZoneActivity target;

  /**
   * Holds the back view only so unbind can remove its listener.
   */
  private View view2131624116;

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(DeviceTimeZoneActivity target) {
    // Uses the decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(final DeviceTimeZoneActivity target, View source) {
    this.target = target;

    View view;
    target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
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
    DeviceTimeZoneActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeZoneLv = null;

    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
