/*
 * Binds the list, refresh layout and help-overlay views of MeterNoCheckActivity into its fields
 * and routes imgRight clicks to onRightImageClicked; unbind reverses this. imgRight is looked up
 * only for its click, so the view is kept in imgRightView for detaching later.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MeterNoCheckActivity_ViewBinding implements Unbinder {
  private MeterNoCheckActivity target;

  private View imgRightView;

  @UiThread
  public MeterNoCheckActivity_ViewBinding(MeterNoCheckActivity target) {
    // Without a source view, lookups use the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterNoCheckActivity_ViewBinding(final MeterNoCheckActivity target, View source) {
    this.target = target;

    View view;
    target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // maskLayout is stored as a plain View, so no cast class is given.
    target.maskLayout = Utils.findRequiredView(source, R.id.mask_layout, "field 'maskLayout'");
    target.maskCheckButton = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'maskCheckButton'", TextView.class);
    target.maskDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'maskDescription'", TextView.class);
    target.maskNextButton = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'maskNextButton'", TextView.class);
    // This throws if the layout has no imgRight; debounced taps then reach onRightImageClicked.
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onRightImageClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightImageClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterNoCheckActivity target = this.target;
    // Only one unbind is allowed; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScan = null;
    target.swipeRefresh = null;
    target.maskLayout = null;
    target.maskCheckButton = null;
    target.maskDescription = null;
    target.maskNextButton = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
