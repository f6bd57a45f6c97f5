/*
 * Keeps a scene's current pose (coordinate, rotation, scale) and zoom beside frozen copies of the
 * pose it was made with, so that reset can return to it. Subclasses fix the name and start pose in
 * their constructors and build their copies through copyStateTo. Readiness follows init and
 * release, and release also hides the scene. The getters hand out the mutable pose objects
 * themselves, so a change made through getCoordinate moves this scene directly.
 */
package com.galvotra.fisheye.h;

import android.content.Context;

import com.galvotra.fisheye.a.Coordinate;
import com.galvotra.fisheye.a.Rotation;
import com.galvotra.fisheye.a.Scale;
import com.galvotra.fisheye.c.SceneController;

/**
 * One way of unwrapping the fisheye picture: its name, where its camera looks, its rotation,
 * scale and zoom, and whether it is shown.
 */
public abstract class Scene {
    protected final SceneController controller;
    protected final Context context;
    protected final int width;
    protected final int height;
    private final String name;
    private Coordinate coordinate;
    private Rotation rotation;
    private Scale scale;
    private final Coordinate startCoordinate;
    private final Rotation startRotation;
    private final Scale startScale;
    private float zoom = 1f;
    private boolean visible;
    private boolean ready;

    protected Scene(String name, SceneController controller, Context context, int width, int height,
                    Coordinate coordinate, Rotation rotation, Scale scale) {
        this.name = name;
        this.controller = controller;
        this.context = context;
        this.width = width;
        this.height = height;
        this.coordinate = coordinate;
        this.rotation = rotation;
        this.scale = scale;
        // The start pose is copied here because the objects passed in become the current pose;
        // without these copies, changing the current pose in place would also move the pose that
        // reset restores.
        this.startCoordinate = coordinate.copy();
        this.startRotation = rotation.copy();
        this.startScale = scale.copy();
    }

    /** Back to the coordinate, rotation and scale the scene was made with, at zoom 1. */
    public void reset() {
        // Reset copies again, so later changes to the current pose leave the start pose intact and
        // a second reset still works.
        coordinate = startCoordinate.copy();
        rotation = startRotation.copy();
        scale = startScale.copy();
        zoom = 1f;
    }

    /** Makes the scene ready to draw. */
    public void init() {
        ready = true;
    }

    public void release() {
        ready = false;
        visible = false;
    }

    /** The same scene with its own copies of the coordinate, rotation and scale. */
    public abstract Scene copy();

    /**
     * Each pose part is copied rather than shared, so the two scenes can move apart afterwards.
     * init is called only when this scene is ready, so an unready source gives an unready copy,
     * while visibility is set directly.
     */
    protected <T extends Scene> T copyStateTo(T other) {
        other.setCoordinate(coordinate.copy());
        other.setRotation(rotation.copy());
        other.setScale(scale.copy());
        other.setZoom(zoom);
        other.setVisible(visible);
        if (ready) {
            other.init();
        }
        return other;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isReady() {
        return ready;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public Scale getScale() {
        return scale;
    }

    public void setScale(Scale scale) {
        this.scale = scale;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
