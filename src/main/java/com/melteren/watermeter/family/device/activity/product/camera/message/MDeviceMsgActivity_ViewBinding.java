/*
 * Binds and unbinds the three view fields of MDeviceMsgActivity for ButterKnife. The one-argument
 * constructor searches the activity window's decor view. The two-argument one finds the empty
 * view, the pull-refresh layout and the recycler view by id under the given root, casts each to
 * its field's type and assigns it. unbind sets those fields to null and may be called only once.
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

public class MDeviceMsgActivity_ViewBinding implements Unbinder {
  private MDeviceMsgActivity target;

  @UiThread
  public MDeviceMsgActivity_ViewBinding(MDeviceMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDeviceMsgActivity_ViewBinding(MDeviceMsgActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is missing from the layout
    // or the view has a different type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_warning_msg, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_warning_msg, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDeviceMsgActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
