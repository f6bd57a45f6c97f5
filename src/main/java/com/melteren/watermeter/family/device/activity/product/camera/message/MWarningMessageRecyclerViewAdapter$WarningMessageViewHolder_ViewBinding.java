/*
 * Connects the five view fields of a warning message row holder to views found by id in the row
 * layout, and releases them on unbind. Each lookup throws if its id is missing or its view is not
 * of the expected class, so the layout needs all five, with ll_root a LinearLayout and
 * rl_item_body a RelativeLayout. unbind nulls target first, so a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public final class MWarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding implements Unbinder {
  private MWarningMessageRecyclerViewAdapter.WarningMessageViewHolder target;

  @UiThread
  public MWarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding(MWarningMessageRecyclerViewAdapter.WarningMessageViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_content, "field 'tvContent'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_item_body, "field 'rlBody'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
    // rootview is the view the adapter attaches each row's click handler to.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MWarningMessageRecyclerViewAdapter.WarningMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rlBody = null;
    target.tvTime = null;
    target.rootview = null;
  }
}
