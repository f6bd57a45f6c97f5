/*
 * Connects MRepeatPlanSelectActivity's repeatPlanLv field to the list view in its layout, and
 * clears that field again in unbind. The one-argument constructor looks the view up under the
 * activity's decor view, so it must run after setContentView; the two-argument form searches the
 * given root instead.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MRepeatPlanSelectActivity_ViewBinding implements Unbinder {
  private MRepeatPlanSelectActivity target;

  @UiThread
  public MRepeatPlanSelectActivity_ViewBinding(MRepeatPlanSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MRepeatPlanSelectActivity_ViewBinding(MRepeatPlanSelectActivity target, View source) {
    this.target = target;

    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MRepeatPlanSelectActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatPlanLv = null;
  }
}
