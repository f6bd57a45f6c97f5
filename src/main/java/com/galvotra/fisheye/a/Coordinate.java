package com.galvotra.fisheye.a;

/**
 * Where a scene's camera looks: yaw (x), pitch (y), distance (z) and the scene's own value (the
 * horizontal offset of a flat scene).
 */
public class Coordinate {
    public float x;
    public float y;
    public float z;
    public float value;

    public Coordinate(float x, float y, float z, float value) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.value = value;
    }

    public Coordinate copy() {
        return new Coordinate(x, y, z, value);
    }

    /** Straight blend: a at t = 0, b at t = 1. */
    public static Coordinate interpolate(Coordinate a, Coordinate b, float t) {
        return new Coordinate(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t,
                a.value + (b.value - a.value) * t);
    }
}
