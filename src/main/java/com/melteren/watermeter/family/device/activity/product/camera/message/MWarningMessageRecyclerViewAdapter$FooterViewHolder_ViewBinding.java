/*
 * Connects a footer holder's tvLoadMore and root fields to the views with ids tv_footer_load_more
 * and footer_load_more in the footer layout, then releases them on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must contain both ids with those classes. The holder is kept in target until unbind, which nulls
 * both fields and throws on a second call.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MWarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MWarningMessageRecyclerViewAdapter.FooterViewHolder target;

  @UiThread
  public MWarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding(MWarningMessageRecyclerViewAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MWarningMessageRecyclerViewAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadMore = null;
    target.root = null;
  }
}
