/*
 * Binds AnalysisActivity's two tab labels and their indicator views, and sends clicks on the tab
 * labels and the back image to the activity's onClick. Clickable views are also kept here so that
 * unbind can remove their listeners after it clears the activity's fields. unbind may run only
 * once.
 */
package com.melteren.watermeter.family.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  private View tvAnalysisView;

  private View tvPayView;

  private View imgLeftView;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAnalysis, "field 'tvAnalysis' and method 'onClick'");
    target.tvAnalysis = Utils.castView(view, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    tvAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v2 and v3 are plain Views, so they are stored without a cast.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    // imgLeft only carries a click handler. No activity field receives it, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    imgLeftView = view;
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
    AnalysisActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnalysis = null;
    target.v2 = null;
    target.tvPay = null;
    target.v3 = null;

    tvAnalysisView.setOnClickListener(null);
    tvAnalysisView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
