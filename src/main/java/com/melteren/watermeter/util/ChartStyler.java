/*
 * Applies the shared line-chart look: no description or legend, touch and drag on, every kind of
 * zoom off, and no grid background. The axes are left to the caller's customizer, which receives
 * the X axis first and then both Y axes. A null customizer keeps the library's default axes.
 */
package com.melteren.watermeter.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * 折线图的通用样式: 无描述、无图例、可拖动不可缩放; 坐标轴由调用方定制
 */
public class ChartStyler {

    public interface ChartAxisCustomizer {
        void customizeXAxis(XAxis xAxis);

        void customizeYAxes(YAxis leftAxis, YAxis rightAxis);
    }

    public static void setupLineChart(LineChart chart, ChartAxisCustomizer customizer) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        if (customizer != null) {
            customizer.customizeXAxis(chart.getXAxis());
            customizer.customizeYAxes(chart.getAxisLeft(), chart.getAxisRight());
        }
    }
}
