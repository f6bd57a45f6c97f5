package com.galvotra.fisheye.a;

/**
 * The viewport the scenes are drawn into: its place and size (the zoom moves and grows it) and the
 * paddings it keeps. Plain stand-in of the fisheye engine's renderer: it draws nothing itself and
 * counts the redraws asked of it.
 */
public class Renderer {
    public int left;
    public int top;
    public int width;
    public int height;
    public final int padding;
    public final int paddingBottom;
    private int refreshCount;
    private boolean released;

    public Renderer(int padding, int paddingBottom, int width, int height) {
        this.padding = padding;
        this.paddingBottom = paddingBottom;
        this.width = width;
        this.height = height;
    }

    public void refresh() {
        if (!released) {
            refreshCount++;
        }
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
