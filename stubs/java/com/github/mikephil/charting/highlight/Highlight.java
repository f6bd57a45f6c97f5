// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.highlight.Highlight: the value a touch selects.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
