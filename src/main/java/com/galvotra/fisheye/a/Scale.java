/*
 * Holds three mutable factors; copy gives an independent instance, and interpolate blends axis by
 * axis, so x from 1 to 2 at t 0.25 gives 1.25.
 */
package com.galvotra.fisheye.a;

/**
 * A scene's scale along the three axes.
 */
public class Scale {
    public float x;
    public float y;
    public float z;

    public Scale(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Scale copy() {
        return new Scale(x, y, z);
    }

    public static Scale interpolate(Scale a, Scale b, float t) {
        return new Scale(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }
}
