/*
 * Binds IntelligenceTaskListActivity's SwipeRefreshLayout, RecyclerView and root LinearLayout to
 * views in the given root. A lookup fails, naming the field, if its view is missing or of the
 * wrong type. The one-argument constructor searches the activity's decor view, and unbind clears
 * all three fields once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class IntelligenceTaskListActivity_ViewBinding implements Unbinder {
  private IntelligenceTaskListActivity target;

  @UiThread
  public IntelligenceTaskListActivity_ViewBinding(IntelligenceTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceTaskListActivity_ViewBinding(IntelligenceTaskListActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceTaskListActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.mRootView = null;
  }
}
