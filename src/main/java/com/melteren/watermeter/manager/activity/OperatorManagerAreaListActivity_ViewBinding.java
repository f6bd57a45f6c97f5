/*
 * Binds the activity's rvManagerUser field to the RecyclerView with id rvManagerUser and releases
 * it again. The one-argument constructor looks the view up from the window's decor view, and the
 * two-argument one from any given root. unbind nulls the field and drops the activity, so a second
 * call finds target null and throws IllegalStateException.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OperatorManagerAreaListActivity_ViewBinding implements Unbinder {
  private OperatorManagerAreaListActivity target;

  @UiThread
  public OperatorManagerAreaListActivity_ViewBinding(OperatorManagerAreaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorManagerAreaListActivity_ViewBinding(OperatorManagerAreaListActivity target,
      View source) {
    this.target = target;

    target.rvManagerUser = Utils.findRequiredViewAsType(source, R.id.rvManagerUser, "field 'rvManagerUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorManagerAreaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManagerUser = null;
  }
}
