package com.brinovio.data;

/**
 * One item drawn over the picture (a hot spot or label): its id, text and place on the sphere.
 */
public class RenderItem {
    public int id;
    public String text;
    public float yaw;
    public float pitch;

    public RenderItem(int id, String text, float yaw, float pitch) {
        this.id = id;
        this.text = text;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
