/*
 * Connects StatisticsFragment to its layout. The constructor looks up each required view in source
 * and writes it into the fragment's package-visible fields. It also routes taps on the pay view
 * through a debouncing listener to the fragment's onClick. unbind reverses this a single time,
 * clearing every field and detaching the listener.
 */
package com.melteren.watermeter.analysis.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.melteren.watermeter.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  private View payView;

  @UiThread
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another type.
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Kept so that unbind can remove the click listener after the fragment's fields are cleared.
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserAvg = Utils.findRequiredViewAsType(source, R.id.tv_userAvg, "field 'tvUserAvg'", TextView.class);
    target.tvUserTotal = Utils.findRequiredViewAsType(source, R.id.tv_userTotal, "field 'tvUserTotal'", TextView.class);
    target.tvMothAvgDescribe = Utils.findRequiredViewAsType(source, R.id.tvMothAvgDescribe, "field 'tvMothAvgDescribe'", TextView.class);
    target.tvTotalUseDescribe = Utils.findRequiredViewAsType(source, R.id.tvTotalUseDescribe, "field 'tvTotalUseDescribe'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.rlStatistics = Utils.findRequiredView(source, R.id.rl_statistics, "field 'rlStatistics'");
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // Clearing target first makes any second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatistics = null;
    target.tvPay = null;
    target.tvUserAvg = null;
    target.tvUserTotal = null;
    target.tvMothAvgDescribe = null;
    target.tvTotalUseDescribe = null;
    target.tvNoData = null;
    target.rlStatistics = null;
    target.mChart = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
