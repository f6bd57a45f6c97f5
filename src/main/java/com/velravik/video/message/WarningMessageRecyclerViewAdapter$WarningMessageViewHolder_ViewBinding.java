/*
 * Fills the four view fields of a warning-message row holder from its item view and sets them back
 * to null on unbind. Each lookup throws if the row layout lacks that id or the view has another
 * class; the quoted text names the field in that error.
 */
package com.velravik.video.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public final class WarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding implements Unbinder {
  private WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target;

  @UiThread
  public WarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding(WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_content, "field 'tvContent'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_item_body, "field 'rlBody'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target = this.target;
    // unbind can run once: the stored holder is nulled first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rlBody = null;
    target.tvTime = null;
  }
}
