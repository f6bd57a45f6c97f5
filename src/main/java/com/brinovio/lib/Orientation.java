/*
 * Maps each orientation to the int code that setDisplay passes to the SDK.
 */
package com.brinovio.lib;

public enum Orientation {
    RENDER_PPORTRAIT(0),
    RENDER_LANDSCAPE(1);
    private int type;

    private Orientation(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }
}
