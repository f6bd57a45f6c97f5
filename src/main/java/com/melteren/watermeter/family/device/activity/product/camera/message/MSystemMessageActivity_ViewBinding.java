/*
 * Connects the recycler view, empty view and pull-refresh layout fields of MSystemMessageActivity
 * to their views for ButterKnife. The one-argument constructor uses the activity window's decor
 * view as the search root. The two-argument one finds each view by id, checks its type and assigns
 * the field. unbind sets the fields to null and throws if it is called again.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.melteren.watermeter.R;

public class MSystemMessageActivity_ViewBinding implements Unbinder {
  private MSystemMessageActivity target;

  @UiThread
  public MSystemMessageActivity_ViewBinding(MSystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSystemMessageActivity_ViewBinding(MSystemMessageActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail with an error naming the quoted
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_system_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_system_message, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSystemMessageActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
  }
}
