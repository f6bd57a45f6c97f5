// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.data.BarEntry: one bar value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
