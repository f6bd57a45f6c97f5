/*
 * Binds the statistics fragment's chart and three text views by id, and nulls them again on
 * unbind.
 */
package com.melteren.watermeter.family.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.melteren.watermeter.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  /**
   * Each lookup throws if its id is missing from the given root or has the wrong view type.
   */
  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.tvUserAvg = Utils.findRequiredViewAsType(source, R.id.tv_userAvg, "field 'tvUserAvg'", TextView.class);
    target.tvUserTotal = Utils.findRequiredViewAsType(source, R.id.tv_userTotal, "field 'tvUserTotal'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserAvg = null;
    target.tvUserTotal = null;
    target.tvNoData = null;
    target.mChart = null;
  }
}
