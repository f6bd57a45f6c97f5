/*
 * Holds three mutable angles; copy gives an independent instance, and interpolate blends two
 * rotations axis by axis, so x from 0 to -90 at t 0.5 gives -45.
 */
package com.galvotra.fisheye.a;

/**
 * A scene's rotation in degrees about the three axes.
 */
public class Rotation {
    public float x;
    public float y;
    public float z;

    public Rotation(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Rotation copy() {
        return new Rotation(x, y, z);
    }

    public static Rotation interpolate(Rotation a, Rotation b, float t) {
        return new Rotation(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }
}
