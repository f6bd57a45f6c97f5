// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.components.XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        this.position = pos;
    }

    /**
     * Ignored here; MPAndroidChart stores this flag.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
