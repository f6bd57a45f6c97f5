/*
 * Binds the activity's views by id and wires its back button, then undoes both. The constructor
 * looks up four required views and assigns them into the activity's package-visible fields; Utils
 * fails the binding if an id is missing or of the wrong type. The back image gets a debouncing
 * click listener that calls onClickTitleBack. unbind clears the target first, nulls the fields and
 * detaches the listener; a second call throws IllegalStateException.
 */
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.example.administrator.danaleplusdemo.R;

public class DeviceMsgActivity_ViewBinding implements Unbinder {
  private DeviceMsgActivity target;

  private View titleBackView;

  @UiThread
  public DeviceMsgActivity_ViewBinding(DeviceMsgActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMsgActivity_ViewBinding(final DeviceMsgActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_warning_msg, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_warning_msg, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
    // Kept so unbind can detach the listener after the target fields are cleared.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMsgActivity target = this.target;
    // Binding is single-use; the null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
