/*
 * Binds the activity's views by id and wires its back button, then undoes both. The back image is
 * looked up once and serves both as the ivBack field and as the click target. Its debouncing
 * listener hands the clicked view to onClick. The other three required views are found and
 * type-checked by Utils, which fails the binding if an id is missing or of the wrong type. unbind
 * clears the target first, nulls all four fields and detaches the click listener; a second call
 * throws IllegalStateException.
 */
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.example.administrator.danaleplusdemo.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View titleBackView;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup covers both the field and the method; the description names both for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'ivBack' and method 'onClick'");
    // Fails the binding if the view at this id is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.img_titlebar_left, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the listener after the target is cleared.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which onClick compares with ivBack's id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_system_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_system_message, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Binding is single-use; the null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
