// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.components.YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency axisDependency;

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    /**
     * These setters store nothing here, unlike MPAndroidChart's YAxis.
     */
    public void setPosition(YAxisLabelPosition pos) {
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
    }

    public void setSpaceTop(float percent) {
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }
}
