/*
 * Binds a RechargeRecordActivity's recycler list and swipe-refresh views to its fields by resource
 * id, and clears those fields on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the activity has set its content view. A view that is missing or has
 * the wrong type makes the lookup throw.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity activity;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity activity, View source) {
    this.activity = activity;

    activity.rvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rv_rechargeRecord, "field 'rvRechargeRecord'", RecyclerView.class);
    activity.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity activity = this.activity;
    // Each binding can be cleared once; a second call finds the activity reference already nulled
    // and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rvRechargeRecord = null;
    activity.swipeRefresh = null;
  }
}
