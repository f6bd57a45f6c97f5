// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.components.Description: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
