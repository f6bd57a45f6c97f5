/*
 * Fills and clears the three view fields of an MRecordAdapter.RecordViewHolder under ButterKnife's
 * Unbinder contract. The constructor finds each view by id under the item root and casts it to the
 * field's type. unbind drops the holder reference and sets those fields back to null.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private MRecordAdapter.RecordViewHolder target;

  @UiThread
  public MRecordAdapter$RecordViewHolder_ViewBinding(MRecordAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the item layout or the view has another type.
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'time'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'length'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MRecordAdapter.RecordViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.length = null;
    target.layout = null;
  }
}
