/*
 * Attaches SmartSocketTimingActivity's three view fields to views in a root and routes imgAdd
 * clicks to the activity's onClick through a debouncing listener that filters rapid repeat clicks.
 * unbind clears those fields and the click listener, and it may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketTimingActivity_ViewBinding implements Unbinder {
  private SmartSocketTimingActivity target;

  private View imgAddView;

  @UiThread
  public SmartSocketTimingActivity_ViewBinding(SmartSocketTimingActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketTimingActivity_ViewBinding(final SmartSocketTimingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type.
    target.llNoTiming = Utils.findRequiredViewAsType(source, R.id.ll_noTiming, "field 'llNoTiming'", LinearLayout.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rvTiming, "field 'rvTiming'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSocketTimingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoTiming = null;
    target.rvTiming = null;
    target.imgAdd = null;

    // Clearing the listener drops the view's reference to the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
