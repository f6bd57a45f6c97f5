/*
 * Connects PowerFrequencyActivity's list field and back button to views found under a root view,
 * and undoes both links in unbind.
 */
package com.velravik.video.setting.powerfreq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class PowerFrequencyActivity_ViewBinding implements Unbinder {
  private PowerFrequencyActivity target;

  private View view2131624116;

  @UiThread
  public PowerFrequencyActivity_ViewBinding(PowerFrequencyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerFrequencyActivity_ViewBinding(final PowerFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, and the message names the
    // field.
    target.powerLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_power_freq_lv, "field 'powerLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    // The view is kept so that unbind can detach its click listener.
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
    PowerFrequencyActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerLv = null;

    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
