/*
 * Connects PayFragment's annotated fields to views inside the given source view and routes clicks
 * on tv_statistics to PayFragment.onClick. The statistics view is kept in a field so that unbind
 * can remove its listener after nulling the fragment's fields. unbind may run only once.
 */
package com.melteren.watermeter.analysis.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's tvStatistics field has been
   * cleared.
   */
  private View statisticsView;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics' and method 'onClick'");
    target.tvStatistics = Utils.castView(view, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    statisticsView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks switches pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPay = null;
    target.tvStatistics = null;
    target.tvPay = null;
    target.rlPay = null;
    target.swipeRefresh = null;

    // The anonymous listener captured target, so removing it drops that reference from the view.
    statisticsView.setOnClickListener(null);
    statisticsView = null;
  }
}
