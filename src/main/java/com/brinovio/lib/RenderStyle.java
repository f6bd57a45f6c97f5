/*
 * Maps render styles to int codes for the SDK; the codes are not contiguous, so 4 is skipped.
 */
package com.brinovio.lib;

public enum RenderStyle {
    RENDERBALL(0),
    RENDERSMALLPLANET(1),
    RENDERWIDESCREEN(2),
    RENDERVR(3),
    RENDERBALLTWOSCREEN(5),
    RENDERBALLFOURSCREEN(6),
    RENDERBALLTHREESCREEN(7);
    private int type;

    private RenderStyle(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }

}
