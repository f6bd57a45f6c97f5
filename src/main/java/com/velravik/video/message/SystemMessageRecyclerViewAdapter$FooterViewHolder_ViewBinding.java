/*
 * Connects a footer holder of SystemMessageRecyclerViewAdapter to its layout. The constructor
 * looks up the two footer views in the holder's item view and stores them in the holder, and
 * unbind releases them again.
 */
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SystemMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SystemMessageRecyclerViewAdapter.FooterViewHolder target;

  @UiThread
  public SystemMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding(SystemMessageRecyclerViewAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another class;
    // the quoted text names the field in that error.
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageRecyclerViewAdapter.FooterViewHolder target = this.target;
    // unbind can run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadMore = null;
    target.root = null;
  }
}
