/*
 * ButterKnife binding for BeamFeatureSelectActivity. The constructor fills the activity's three
 * view fields and attaches a debouncing click listener to each of the three option rows, all
 * routed to onViewClicked. The by-brand row serves both as the mBrandLayout field and as a click
 * target. unbind reverses this by nulling the fields and detaching the listeners, and it may be
 * called only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamFeatureSelectActivity_ViewBinding implements Unbinder {
  private BeamFeatureSelectActivity target;

  private View byBrandView;

  private View allCodesView;

  private View smartSearchView;

  /**
   * Uses the window's decor view as the root searched for every required view.
   */
  @UiThread
  public BeamFeatureSelectActivity_ViewBinding(BeamFeatureSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamFeatureSelectActivity_ViewBinding(final BeamFeatureSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBrandLine = Utils.findRequiredView(source, R.id.line_brand, "field 'mBrandLine'");
    // The row is looked up once as a plain View for the listener, then cast to RelativeLayout for
    // the field. findRequiredView fails with the given description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_by_brand, "field 'mBrandLayout' and method 'onViewClicked'");
    target.mBrandLayout = Utils.castView(view, R.id.rl_by_brand, "field 'mBrandLayout'", RelativeLayout.class);
    byBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOtherTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_for_other, "field 'mOtherTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_codes, "method 'onViewClicked'");
    allCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_search, "method 'onViewClicked'");
    smartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local variable first so the activity's fields can still be cleared
    // after this.target is set to null.
    BeamFeatureSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrandLine = null;
    target.mBrandLayout = null;
    target.mOtherTips = null;

    byBrandView.setOnClickListener(null);
    byBrandView = null;
    allCodesView.setOnClickListener(null);
    allCodesView = null;
    smartSearchView.setOnClickListener(null);
    smartSearchView = null;
  }
}
