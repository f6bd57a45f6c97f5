// Stand-in for MPAndroidChart 3.0.x (PhilJay), com.github.mikephil.charting.components.ComponentBase: what every chart component can set.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setYOffset(float yOffset) {
    }
}
