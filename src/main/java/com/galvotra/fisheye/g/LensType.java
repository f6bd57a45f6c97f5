package com.galvotra.fisheye.g;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The fisheye renderer of a GL view: the lens (projection type), how the camera is mounted and
 * where the picture comes from; a drag pans the view. Plain stand-in of the fisheye engine: it
 * clears the view and keeps the settings, it does not unwrap the picture.
 */
public class LensType implements GLSurfaceView.Renderer {

    /** The lens: 100 or 130 degree wide; auto picks from the picture. */
    public enum ProjectionType {
        TYPE_AUTO(0), TYPE_100W(1), TYPE_130W(2);

        private final int value;

        ProjectionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of a stored number, or null for an unknown one. */
        public static ProjectionType fromValue(int value) {
            for (ProjectionType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return null;
        }
    }

    /** How the camera is mounted: on the ceiling (vertical) or on a wall (horizontal). */
    public enum InstallOrientation {
        DOME_VERTICAL(0), DOME_HORIZONTAL(1);

        private final int value;

        InstallOrientation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static InstallOrientation fromValue(int value) {
            for (InstallOrientation o : values()) {
                if (o.value == value) {
                    return o;
                }
            }
            return null;
        }
    }

    /** Where the frames come from. */
    public enum SourceType {
        LIVE, FILE
    }

    private final GLSurfaceView view;
    private ProjectionType projectionType = ProjectionType.TYPE_AUTO;
    private InstallOrientation installOrientation = InstallOrientation.DOME_HORIZONTAL;
    private SourceType sourceType = SourceType.LIVE;
    private String sourceConfig;
    private float lastX;
    private float lastY;
    private float panX;
    private float panY;

    private LensType(GLSurfaceView view) {
        this.view = view;
    }

    public static LensType create(GLSurfaceView view) {
        return new LensType(view);
    }

    public void setProjectionType(ProjectionType type) {
        this.projectionType = type;
    }

    public ProjectionType getProjectionType() {
        return projectionType;
    }

    public void setInstallOrientation(InstallOrientation orientation) {
        this.installOrientation = orientation;
    }

    public InstallOrientation getInstallOrientation() {
        return installOrientation;
    }

    /** The source and its configuration text ("lowResWidth,lowResHeight,cameraType,orientation"). */
    public void setSource(SourceType type, String config) {
        this.sourceType = type;
        this.sourceConfig = config;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getSourceConfig() {
        return sourceConfig;
    }

    /** A drag pans the view; the touch is always taken. */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                panX += event.getX() - lastX;
                panY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (view != null) {
                    view.requestRender();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public float getPanX() {
        return panX;
    }

    public float getPanY() {
        return panY;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
