/*
 * Finds the list and the save button by id in the given view and assigns them to the activity's
 * fields, failing if either is absent or of the wrong type; unbind clears both fields.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamActivitiesTwoActivity_ViewBinding implements Unbinder {

  private BeamActivitiesTwoActivity target;

  @UiThread
  public BeamActivitiesTwoActivity_ViewBinding(BeamActivitiesTwoActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamActivitiesTwoActivity_ViewBinding(BeamActivitiesTwoActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSaveButton'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BeamActivitiesTwoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvDeviceList = null;
    target.mSaveButton = null;
  }
}
