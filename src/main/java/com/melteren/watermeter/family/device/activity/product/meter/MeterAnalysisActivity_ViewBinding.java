/*
 * Binds MeterAnalysisActivity's chart view and resolves three color resources into its fields
 * using the source view's context. unbind clears only mChart, since the colors are plain ints that
 * hold no view references, and it throws if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.melteren.watermeter.R;

public class MeterAnalysisActivity_ViewBinding implements Unbinder {
    @UiThread
    public MeterAnalysisActivity_ViewBinding(MeterAnalysisActivity target) {
        // Searches from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeterAnalysisActivity_ViewBinding(MeterAnalysisActivity target, View source) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
        Context context = source.getContext();
        target.tempLineColor = ContextCompat.getColor(context, R.color.tempLineColor);
        target.humLineColor = ContextCompat.getColor(context, R.color.humLineColor);
        target.halfWhiteColor = ContextCompat.getColor(context, R.color.halfWhite);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeterAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
    }

    private MeterAnalysisActivity target;

}
