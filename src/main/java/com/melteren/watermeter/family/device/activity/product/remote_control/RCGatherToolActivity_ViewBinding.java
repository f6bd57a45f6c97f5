/*
 * Wires RCGatherToolActivity to its views. The constructor finds the required RecyclerView and
 * save button under a root view and routes save clicks to onClicked. unbind clears both so the
 * activity no longer holds them.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCGatherToolActivity_ViewBinding implements Unbinder {
  private RCGatherToolActivity target;

  private View saveView;

  @UiThread
  public RCGatherToolActivity_ViewBinding(RCGatherToolActivity target) {
    // The activity window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCGatherToolActivity_ViewBinding(final RCGatherToolActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCGatherToolActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
