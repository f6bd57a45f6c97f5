/*
 * Connects the eight view fields of a system message row holder to views found by id in the row
 * layout, and releases them again on unbind. Each lookup throws if its id is missing from the
 * layout or points to a view of another class, so item_system_message_recyclerview must hold all
 * eight. unbind clears target before nulling the fields, so a second call hits the null check and
 * throws instead of running twice.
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

public class MSystemMessageRecyclerViewAdapter$SystemMessageViewHolder_ViewBinding implements Unbinder {
  private MSystemMessageRecyclerViewAdapter.SystemMessageViewHolder target;

  @UiThread
  public MSystemMessageRecyclerViewAdapter$SystemMessageViewHolder_ViewBinding(MSystemMessageRecyclerViewAdapter.SystemMessageViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    // rlBody is the only RelativeLayout; the other seven fields are TextViews, and each lookup
    // checks the found view against that class.
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSystemMessageRecyclerViewAdapter.SystemMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvAgree = null;
    target.tvReject = null;
    target.rlBody = null;
    target.tvTime = null;
  }
}
