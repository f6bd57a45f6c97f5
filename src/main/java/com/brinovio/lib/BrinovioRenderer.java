/*
 * Splits work between two threads. The GLSurfaceView callbacks (createContext, onSurfaceCreated,
 * onSurfaceChanged, onDrawFrame, destroyContext) call the SDK directly on the GL thread. Every
 * package-private setter posts a Runnable to a HandlerThread created in init. init must run first,
 * because each setter returns early while renderHandler is null; after that, tasks run in posting
 * order. The int sdkHandle returned by createRenderer ties all SDK calls to one renderer until
 * destroyContext releases it and resets it to -1. The frame source reports size updates through
 * onSizeChanged, and they are read on each draw.
 */
package com.brinovio.lib;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.brinovio.data.RenderItem;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The {@code BrinovioRenderer} class draws the frames of a {@link VideoFrameSource}
 * through {@link BrinovioRenderSDK} using OpenGL ES. It also creates and destroys the
 * OpenGL context, and posts its SDK settings to a dedicated handler thread.
 */

class BrinovioRenderer  implements GLSurfaceView.EGLContextFactory, GLSurfaceView.Renderer, VideoFrameSource.OnSizeChangedListener{


    /**
     * Supplies frames into the external texture and reports size changes; it is owned by the
     * player and not released here.
     */
    private VideoFrameSource frameSource;
    private int viewWidth;
    private int viewHeight;
    /**
     * -1 until init; posted tasks read this field when they run, not when they are posted, so they
     * use whatever handle is current at that moment.
     */
    private int sdkHandle = -1;
    private static final String TAG = BrinovioRenderer.class.getName();
    /**
     * GL texture name created in onSurfaceCreated; it is valid only in that GL context.
     */
    private int textureId;
    /**
     * External OES target rather than GL_TEXTURE_2D; every bind and parameter call in this class
     * uses it.
     */
    private static final int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

    private HandlerThread renderThread;
    private Handler renderHandler;

    private static final int eglContextAttr=0x3098;

    /**
     * Guarded by lock; it makes init a no-op while a renderer and handler thread exist, and
     * destroy clears it.
     */
    private boolean started=false;

    private Context context;

    /**
     * Guards the writes to viewWidth and viewHeight, and the started flag.
     */
    private final Object lock = new Object();
    BrinovioRenderer(Context context, VideoFrameSource frameSource) {
        this.frameSource = frameSource;
        this.context=context;
    }

    /**
     * Stores the size reported by the frame source; it is passed to the SDK on every draw.
     *
     * @param width  the width
     * @param height the height
     */
    @Override
    public void onSizeChanged(int width, int height) {
        synchronized (this.lock) {
            this.viewHeight = height;
            this.viewWidth = width;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {


        // Registered here, on the GL thread, each time a surface is created.
        frameSource.setOnSizeChangedListener(this);

        // The SDK is notified before the texture is generated, using the handle obtained in init.
        BrinovioRenderSDK.getInstance().onSurfaceCreated(sdkHandle);
        int[] textures = new int[1];
        // Generates one texture name; the array form of glGenTextures writes it at index 0.
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(textureTarget, textureId);
        // Throws a RuntimeException on the first pending GL error, which aborts surface creation.
        logGlError("glBindTexture mTextureID");

        // Nearest sampling for minification and linear for magnification; external textures have
        // no mipmaps, so only NEAREST or LINEAR are valid here.
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR);
        // The source receives the texture id only after the texture is bound and configured.
        frameSource.setTextureId(textureId);

        // Leaves the texture bound on unit 6, the same unit onDrawFrame uses.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(textureTarget, textureId);

    }



    @Override
    public void onDrawFrame(GL10 mGL10) {

        // Rebound on every frame so the texture sits on unit 6 when updateFrame runs and when the
        // SDK draws, even if other GL calls changed the active unit in between.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(textureTarget, textureId);

        // Pulls the latest frame into the texture before the SDK draws it.
        frameSource.updateFrame();


        // Uses the last size from onSizeChanged, which is zero until the source reports one; the
        // size from onSurfaceChanged reaches the SDK separately.
        BrinovioRenderSDK.getInstance().drawFrame(viewWidth, viewHeight, sdkHandle);

        // endFrame follows drawFrame in the same callback on every frame.
        BrinovioRenderSDK.getInstance().endFrame(sdkHandle);
    }



    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

        // The surface size goes only to the SDK; viewWidth and viewHeight keep the values reported
        // by the frame source.
        BrinovioRenderSDK.getInstance().onSurfaceChanged(width, height, sdkHandle);
    }


    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig) {
        // The attribute list is key-value pairs terminated by EGL_NONE, as eglCreateContext
        // requires.
        int[] attrList = new int[]{eglContextAttr, 2, EGL10.EGL_NONE};
        // Reading eglGetError clears it, so this drains errors left by earlier calls and the next
        // check reports only on context creation.
        logEglError("Before eglCreateContext", egl);
        // EGL_NO_CONTEXT means the new context shares no objects with another context.
        EGLContext mGLContext = egl.eglCreateContext(eglDisplay, eglConfig,
                EGL10.EGL_NO_CONTEXT, attrList);
        logEglError("After eglCreateContext", egl);
        return mGLContext;
    }
    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {

        // The SDK is notified while the context still exists; next the handler thread and SDK
        // renderer are torn down, and only then is the EGL context destroyed.
        BrinovioRenderSDK.getInstance().onContextDestroyed(sdkHandle);

        destroy();
        egl.eglDestroyContext(display, context);
    }



    /**
     * Logs the first error glGetError reports and then throws, so any further queued errors stay
     * pending.
     */
    private static void logGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Logs each error and keeps reading until EGL_SUCCESS; each read resets the EGL error, so the
     * loop ends.
     */
    private static void logEglError(String op, EGL10 egl) {
        int error;
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(TAG, String.format("%s: EGL error: 0x%x", op, error));
        }
    }

    /**
     * Called by the player before any setter. A second call while started returns without creating
     * another SDK renderer or thread.
     */
    void init() {
        synchronized (lock) {
            if (started) return;

            // The handle is created before the thread, and the thread name embeds it; for example,
            // handle 3 gives the name TAG followed by "3".
            sdkHandle = BrinovioRenderSDK.getInstance().createRenderer(true);

            String renderName = TAG + sdkHandle;
            renderThread = new HandlerThread(renderName);
            renderThread.start();
            // The handler must exist before prepare runs, because prepare posts through it and
            // would otherwise return early.
            renderHandler = new Handler(renderThread.getLooper());
            prepare();
            started = true;
        }
    }
    /**
     * A non-empty path is loaded as given. Otherwise the SDK resolves key and loads the result
     * only if it is non-empty. For example, loadResource(url, null) goes through
     * resolveResource(url), and a null or empty result loads nothing.
     */
    void loadResource(final String key, final String path) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (path != null && !path.isEmpty()) {
                    BrinovioRenderSDK.getInstance().loadResource(path, sdkHandle);
                } else {
                    String resource = BrinovioRenderSDK.getInstance().resolveResource(key);
                    if (resource != null && !resource.isEmpty()) {
                        BrinovioRenderSDK.getInstance().loadResource(resource, sdkHandle);
                    }
                }
            }
        });
    }
    /**
     * Every setter below follows this pattern: return if init has not run or destroy has cleared
     * the handler, else post one SDK call; the parameters are final so the Runnable can capture
     * them.
     */
    void setPosition(final float x, final float y, final float z) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setPosition(sdkHandle, x, y, z);
            }
        });
    }
    void setEnabled(final boolean enabled) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setEnabled(sdkHandle, enabled);
            }
        });
    }
    /**
     * A null style is checked on the handler thread, so posting still succeeds but the task does
     * nothing.
     */
    void setRenderStyle(final RenderStyle style, final float x, final float y, final float z) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (style != null) {
                    BrinovioRenderSDK.getInstance().setRenderStyle(sdkHandle, style.getType(), x, y, z);
                }
            }
        });
    }
    void setScale(final float x, final float y, final float z) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setScale(sdkHandle, x, y, z);
            }
        });
    }
    void setValue(final float value) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setValue(sdkHandle, value);
            }
        });
    }
    void setItems(final RenderItem[] items){
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setItems(sdkHandle, items);
            }
        });
    }
    void setOffset(final float x, final float y, final float z) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setOffset(sdkHandle, x, y, z);
            }
        });
    }
    void setOption(final int option, final boolean val) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setOption(sdkHandle, option, val);
            }
        });
    }
    void setOptionFlag(final int option, final boolean val) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setOptionFlag(sdkHandle, option, val);
            }
        });
    }

    /**
     * Both style and orientation must be non-null, or the task does nothing; only their int codes
     * reach the SDK.
     */
    void setDisplay(final RenderStyle style, final Orientation vertical) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (style != null && vertical != null) {
                    BrinovioRenderSDK.getInstance().setDisplay(sdkHandle, style.getType(), vertical.getType());
                }
            }
        });
    }
    void setFlag(final boolean enabled) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setFlag(sdkHandle, enabled);
            }
        });
    }

    /**
     * Unlike the position-style setters, setSize, setTexture, setIndex, setCamera and setRotation
     * pass the handle as the last argument.
     */
    void setSize(final int width, final int height) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setSize(width, height, sdkHandle);
            }
        });
    }
    void stop() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().stop(sdkHandle);
            }
        });
    }
    void setTexture(final int type, final int limit) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setTexture(type, limit, sdkHandle);
            }
        });
    }
    void setIndex(final short which) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setIndex(which, sdkHandle);
            }
        });
    }

    void setCamera(final float posX, final float posY, final float posZ) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setCamera(posX, posY, posZ, sdkHandle);
            }
        });
    }

    /**
     * Exceptions from the SDK's loadVideo are logged with their message and swallowed, so they do
     * not propagate out of the handler thread; String.valueOf turns a null message into "null".
     */
    void loadVideo(final String contentPath, final boolean audioIn) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BrinovioRenderSDK.getInstance().loadVideo(context,contentPath, sdkHandle, audioIn);
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            }
        });
    }
    /**
     * start, pause, resume, reset, unload, setLooping and setPaused also pass the Context the
     * renderer was built with.
     */
    void start() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().start(context, sdkHandle);
            }
        });
    }
    void pause() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().pause(context, sdkHandle);
            }
        });
    }
    void resume() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().resume(context, sdkHandle);
            }
        });
    }
    void reset() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().reset(context, sdkHandle);
            }
        });
    }
    void unload() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().unload(context, sdkHandle);
            }
        });
    }
    void setLooping() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setLooping(context, sdkHandle);
            }
        });
    }
    void setPaused() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setPaused(context, sdkHandle);
            }
        });
    }
    void setRotation(final float x, final float y, final float z) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setRotation(x, y, z, sdkHandle);
            }
        });
    }
    void prepare() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().prepare(sdkHandle);
            }
        });
    }
    void finish() {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().finish(sdkHandle);
            }
        });
    }
    void setPlaying(final boolean playing) {
        if (this.renderHandler == null) return;
        this.renderHandler.post(new Runnable() {
            @Override
            public void run() {
                BrinovioRenderSDK.getInstance().setPlaying(sdkHandle, playing);
            }
        });
    }
    /**
     * Called from destroyContext on the GL thread. renderHandler is cleared before the looper
     * quits, so later setters return early. Looper.quit discards tasks still queued, and the task
     * running is waited for, so no task reaches the SDK after the renderer is released.
     */
    private void destroy() {
        if (this.renderThread != null) {
            this.renderHandler = null;
            this.renderThread.getLooper().quit();
            try {
                this.renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        BrinovioRenderSDK.getInstance().releaseRenderer(sdkHandle);
        // -1 marks that no SDK renderer exists; since started is cleared next, a later init can
        // create a new one.
        sdkHandle = -1;
        synchronized (lock) {
            started = false;
        }
    }
}
