/*
 * Binds RCWModelActivity's recyclerView field to the view with id recyclerview on
 * ButterKnife.bind, and clears the field in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWModelActivity_ViewBinding implements Unbinder {
  private RCWModelActivity target;

  @UiThread
  public RCWModelActivity_ViewBinding(RCWModelActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWModelActivity_ViewBinding(RCWModelActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the view is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCWModelActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
