/*
 * ButterKnife binding for LockUserListSelectActivity: construction looks up the recycler view in
 * the given root (the window's decor view by default) and stores it on the activity, and unbind
 * clears it.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class LockUserListSelectActivity_ViewBinding implements Unbinder {
  private LockUserListSelectActivity target;

  @UiThread
  public LockUserListSelectActivity_ViewBinding(LockUserListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockUserListSelectActivity_ViewBinding(LockUserListSelectActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockUserListSelectActivity target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
