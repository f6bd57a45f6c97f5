/*
 * Defines the flat strip scene by its start pose: camera at distance -1 with pan offset 0, tilted
 * -90 degrees about x, unit scale. create is the only way to build one.
 */
package com.galvotra.fisheye.h;

import android.content.Context;

import com.galvotra.fisheye.a.Coordinate;
import com.galvotra.fisheye.a.Rotation;
import com.galvotra.fisheye.a.Scale;
import com.galvotra.fisheye.c.SceneController;

/**
 * The dome unrolled into a flat strip that pans sideways ("SCENE2"; the coordinate value is the
 * pan offset).
 */
public class FlatScene extends Scene {
    public static final String NAME = "SCENE2";

    private FlatScene(SceneController controller, Context context, int width, int height) {
        super(NAME, controller, context, width, height, new Coordinate(0f, 0f, -1f, 0f),
                new Rotation(-90f, 0f, 0f), new Scale(1f, 1f, 1f));
    }

    public static FlatScene create(SceneController controller, Context context, int width, int height) {
        return new FlatScene(controller, context, width, height);
    }

    @Override
    public Scene copy() {
        // The new instance keeps the constructor's start pose, so reset on the copy still returns
        // to -90 degrees after copyStateTo has set the current pose.
        return copyStateTo(new FlatScene(controller, context, width, height));
    }
}
