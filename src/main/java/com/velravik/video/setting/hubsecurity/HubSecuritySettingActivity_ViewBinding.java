/*
 * Connects HubSecuritySettingActivity to its layout. It finds the mode toggle and stores it in the
 * activity's field, and it attaches debouncing click listeners that call onClickBack and
 * onClickHubAlarm. The two clicked views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target first, so any later call throws IllegalStateException.
 */
package com.velravik.video.setting.hubsecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;

public class HubSecuritySettingActivity_ViewBinding implements Unbinder {
  private HubSecuritySettingActivity target;

  private View view2131624168;

  private View view2131624170;

  @UiThread
  public HubSecuritySettingActivity_ViewBinding(HubSecuritySettingActivity target) {
    // Uses the activity window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubSecuritySettingActivity_ViewBinding(final HubSecuritySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SmoothToggleButton; the quoted text names
    // the field in that error.
    target.securityStb = Utils.findRequiredViewAsType(source, R.id.hub_security_mode_stb, "field 'securityStb'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.hub_security_title_back, "method 'onClickBack'");
    view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub_security_alarm_rl, "method 'onClickHubAlarm'");
    view2131624170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHubAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HubSecuritySettingActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securityStb = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the finished activity.
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
    view2131624170.setOnClickListener(null);
    view2131624170 = null;
  }
}
