package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * OpenGL ES 2 surface that the fisheye renderer draws local recordings on.
 */
public class VelravikGlSurfaceView extends GLSurfaceView {

    public VelravikGlSurfaceView(Context context) {
        this(context, null);
    }

    public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }
}
