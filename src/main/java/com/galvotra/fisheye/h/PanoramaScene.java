/*
 * Defines the panorama by its start pose: camera at distance -2, no rotation, and an x scale of 2
 * against 1 on the other axes. create is the only way to build one.
 */
package com.galvotra.fisheye.h;

import android.content.Context;

import com.galvotra.fisheye.a.Coordinate;
import com.galvotra.fisheye.a.Rotation;
import com.galvotra.fisheye.a.Scale;
import com.galvotra.fisheye.c.SceneController;

/**
 * The full circle of the dome shown as one wide panorama.
 */
public class PanoramaScene extends Scene {
    public static final String NAME = "PanoramaScene";

    private PanoramaScene(SceneController controller, Context context, int width, int height) {
        super(NAME, controller, context, width, height, new Coordinate(0f, 0f, -2f, 0f),
                new Rotation(0f, 0f, 0f), new Scale(2f, 1f, 1f));
    }

    public static PanoramaScene create(SceneController controller, Context context, int width, int height) {
        return new PanoramaScene(controller, context, width, height);
    }

    @Override
    public Scene copy() {
        // The copy keeps the same context and size and receives the current pose through
        // copyStateTo.
        return copyStateTo(new PanoramaScene(controller, context, width, height));
    }
}
