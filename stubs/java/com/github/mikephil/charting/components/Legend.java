// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.components.Legend: the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Form size and alignment are dropped here; MPAndroidChart stores them.
     */
    public void setFormSize(float size) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }
}
