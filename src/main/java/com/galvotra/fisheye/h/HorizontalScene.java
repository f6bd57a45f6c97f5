/*
 * Builds the wall-mount scene from its parameters: the angle becomes the x rotation, the offsets
 * become the camera's x and y at distance -1.5, and each flip becomes a scale of -1 on its axis.
 * The fields keep those parameters so that copy can rebuild an equal start pose before copyStateTo
 * lays the current state over it.
 */
package com.galvotra.fisheye.h;

import android.content.Context;

import com.galvotra.fisheye.a.Coordinate;
import com.galvotra.fisheye.a.Rotation;
import com.galvotra.fisheye.a.Scale;
import com.galvotra.fisheye.c.SceneController;

/**
 * A wall-mounted (horizontal) fisheye, tilted by the given angle and shifted by the offsets; the
 * flags choose the mirrored first form ("DomeSceneHorizontal1") over the normal one
 * ("DomeSceneHorizontal2").
 */
public class HorizontalScene extends Scene {
    public static final String NAME_MIRRORED = "DomeSceneHorizontal1";
    public static final String NAME_NORMAL = "DomeSceneHorizontal2";

    private final float angle;
    private final int offsetX;
    private final int offsetY;
    private final boolean flipX;
    private final boolean flipY;

    private HorizontalScene(SceneController controller, Context context, int width, int height, float angle,
                            int offsetX, int offsetY, boolean flipX, boolean flipY) {
        // Either flip picks the mirrored name. For example, flipX true and flipY false give scale
        // (-1, 1, 1) and NAME_MIRRORED, while both false give scale (1, 1, 1) and NAME_NORMAL.
        super(flipX || flipY ? NAME_MIRRORED : NAME_NORMAL, controller, context, width, height,
                new Coordinate(offsetX, offsetY, -1.5f, 0f), new Rotation(angle, 0f, 0f),
                new Scale(flipX ? -1f : 1f, flipY ? -1f : 1f, 1f));
        this.angle = angle;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public static HorizontalScene create(SceneController controller, Context context, int width, int height,
                                         float angle, int offsetX, int offsetY, boolean flipX, boolean flipY) {
        return new HorizontalScene(controller, context, width, height, angle, offsetX, offsetY, flipX, flipY);
    }

    @Override
    public Scene copy() {
        return copyStateTo(new HorizontalScene(controller, context, width, height, angle, offsetX, offsetY, flipX, flipY));
    }
}
