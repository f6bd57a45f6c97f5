/*
 * Connects DeviceTimeActivity to its layout. It fills the two text view fields and attaches click
 * listeners that call onClickBack, onClickDate and onClickTime. It keeps each clicked view so that
 * unbind can detach the listeners and clear every reference it set.
 */
package com.velravik.video.setting.time.devicetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class DeviceTimeActivity_ViewBinding implements Unbinder {
  private DeviceTimeActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the next two fields serve the same
   * purpose.
   */
  private View view2131624116;

  private View view2131624130;

  private View view2131624132;

  @UiThread
  public DeviceTimeActivity_ViewBinding(DeviceTimeActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeActivity_ViewBinding(final DeviceTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in the message.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_date_rl, "method 'onClickDate'");
    view2131624130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_time_rl, "method 'onClickTime'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimeActivity target = this.target;
    // Clearing target first means a second unbind fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.timeTv = null;

    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
  }
}
