/*
 * Defines the first dome scene by the start pose it hands to Scene: camera at distance -3, no
 * rotation and unit scale. The private constructor leaves create as the only way to build one.
 */
package com.galvotra.fisheye.h;

import android.content.Context;

import com.galvotra.fisheye.a.Coordinate;
import com.galvotra.fisheye.a.Rotation;
import com.galvotra.fisheye.a.Scale;
import com.galvotra.fisheye.c.SceneController;

/**
 * The picture as the dome sees it, looked at from outside ("SCENE1").
 */
public class DomeScene extends Scene {
    public static final String NAME = "SCENE1";

    private DomeScene(SceneController controller, Context context, int width, int height) {
        super(NAME, controller, context, width, height, new Coordinate(0f, 0f, -3f, 0f),
                new Rotation(0f, 0f, 0f), new Scale(1f, 1f, 1f));
    }

    public static DomeScene create(SceneController controller, Context context, int width, int height) {
        return new DomeScene(controller, context, width, height);
    }

    @Override
    public Scene copy() {
        // The fresh instance gets the start pose again, and copyStateTo then lays the current
        // pose, zoom, visibility and readiness over it.
        return copyStateTo(new DomeScene(controller, context, width, height));
    }
}
