/*
 * Connects CloudStateActivity's annotated view fields and its back-button handler to views found
 * by id, and later clears them. The single-argument constructor uses the window's decor view as
 * the search root. Each view is required, so a missing id fails during binding. unbind nulls every
 * field and removes the click listener, so the views no longer keep a reference to the activity.
 */
package com.velravik.video.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.example.administrator.danaleplusdemo.R;

public class CloudStateActivity_ViewBinding implements Unbinder {
  private CloudStateActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View backBtnView;

  @UiThread
  public CloudStateActivity_ViewBinding(CloudStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudStateActivity_ViewBinding(final CloudStateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'mBackBtn' and method 'onClickBack'");
    target.mBackBtn = Utils.castView(view, R.id.img_titlebar_left, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTitleTv'", TextView.class);
    target.mCloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'mCloudRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeLayout'", PullRefreshLayout.class);
    target.mCloudListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_cloud_list_empty, "field 'mCloudListEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStateActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mCloudRecyclerView = null;
    target.mSwipeLayout = null;
    target.mCloudListEmptyLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
