/*
 * A single shared instance keeps one settings map per renderer handle. createRenderer issues a
 * handle with an empty map, most setters store their arguments under a fixed key in that map, and
 * get reads them back. Setters on a released or never-issued handle change nothing, and null
 * values are dropped. The draw and frame calls do nothing and resolveResource always answers null.
 * The calibration calls only flip one flag shared by all handles, and the frames passed in are
 * never read.
 */
package com.brinovio.lib;

import android.content.Context;

import com.brinovio.data.RenderItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain stand-in for the native panorama render library: it hands out renderer handles, keeps
 * each renderer's settings and draws nothing. Automatic calibration never produces a result.
 */
public final class BrinovioRenderSDK {
    private static final BrinovioRenderSDK INSTANCE = new BrinovioRenderSDK();

    /**
     * Handles start at 1 and rise with each createRenderer, so 0 is never issued. getAndIncrement
     * keeps handles distinct when several threads create renderers at once.
     */
    private final AtomicInteger nextHandle = new AtomicInteger(1);
    /**
     * Both the outer and the inner maps are ConcurrentHashMap, which rejects null keys and values.
     * That is why put skips null values instead of storing them.
     */
    private final Map<Integer, Map<String, Object>> renderers = new ConcurrentHashMap<>();
    /**
     * The flag is volatile so that a change made on one thread is seen by isCalibrating on
     * another.
     */
    private volatile boolean calibrating;

    private BrinovioRenderSDK() {
    }

    public static BrinovioRenderSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The first call returns 1, and get(1, "external") then gives the boolean passed in.
     */
    public int createRenderer(boolean external) {
        int handle = nextHandle.getAndIncrement();
        // The map must exist before put is called, because put ignores handles that have no map.
        renderers.put(handle, new ConcurrentHashMap<String, Object>());
        put(handle, "external", external);
        return handle;
    }

    public void releaseRenderer(int handle) {
        // After removal, later setters on this handle do nothing and get returns null. The handle
        // number is not issued again.
        renderers.remove(handle);
    }

    /** A setting of a renderer, or null (for tests and logs). */
    public Object get(int handle, String key) {
        Map<String, Object> r = renderers.get(handle);
        return r == null ? null : r.get(key);
    }

    /**
     * Unknown handles and null values are ignored silently, so callers get no error when they use
     * a released handle.
     */
    private void put(int handle, String key, Object value) {
        Map<String, Object> r = renderers.get(handle);
        if (r != null && value != null) {
            r.put(key, value);
        }
    }

    /**
     * Each call builds a new array, so vectors stored under different keys or handles never share
     * one array.
     */
    private static float[] xyz(float x, float y, float z) {
        return new float[]{x, y, z};
    }

    public void onSurfaceCreated(int handle) {
        put(handle, "surface", true);
    }

    public void onSurfaceChanged(int width, int height, int handle) {
        put(handle, "surfaceSize", new int[]{width, height});
    }

    public void onContextDestroyed(int handle) {
        put(handle, "surface", false);
    }

    public void drawFrame(int width, int height, int handle) {
    }

    public void endFrame(int handle) {
    }

    public void loadResource(String path, int handle) {
        put(handle, "resource", path);
    }

    /** The local path of a resource key; this stand-in knows none. */
    public String resolveResource(String key) {
        return null;
    }

    public void setPosition(int handle, float x, float y, float z) {
        put(handle, "position", xyz(x, y, z));
    }

    public void setEnabled(int handle, boolean enabled) {
        put(handle, "enabled", enabled);
    }

    /**
     * Only the style number is kept. The x, y and z arguments are not recorded.
     */
    public void setRenderStyle(int handle, int style, float x, float y, float z) {
        put(handle, "style", style);
    }

    public void setScale(int handle, float x, float y, float z) {
        put(handle, "scale", xyz(x, y, z));
    }

    public void setValue(int handle, float value) {
        put(handle, "value", value);
    }

    public void setItems(int handle, RenderItem[] items) {
        put(handle, "items", items);
    }

    public void setOffset(int handle, float x, float y, float z) {
        put(handle, "offset", xyz(x, y, z));
    }

    /**
     * The key is built from the option number, so option 3 is stored as "option3". This keeps it
     * apart from setOptionFlag's "optionFlag3".
     */
    public void setOption(int handle, int option, boolean value) {
        put(handle, "option" + option, value);
    }

    public void setOptionFlag(int handle, int option, boolean value) {
        put(handle, "optionFlag" + option, value);
    }

    public void setDisplay(int handle, int style, int orientation) {
        put(handle, "display", new int[]{style, orientation});
    }

    public void setFlag(int handle, boolean enabled) {
        put(handle, "flag", enabled);
    }

    public void setSize(int width, int height, int handle) {
        put(handle, "size", new int[]{width, height});
    }

    /**
     * Several calls write the same "playing" key, and the last one wins. start, resume and
     * setPlaying(true) set it to true, while stop, pause, reset and setPaused set it to false.
     */
    public void stop(int handle) {
        put(handle, "playing", false);
    }

    public void setTexture(int type, int limit, int handle) {
        put(handle, "texture", new int[]{type, limit});
    }

    /**
     * The short is autoboxed, so get(handle, "index") returns a Short.
     */
    public void setIndex(short which, int handle) {
        put(handle, "index", which);
    }

    public void setCamera(float x, float y, float z, int handle) {
        put(handle, "camera", xyz(x, y, z));
    }

    public void loadVideo(Context context, String path, int handle, boolean audioIn) {
        put(handle, "video", path);
    }

    public void start(Context context, int handle) {
        put(handle, "playing", true);
    }

    public void pause(Context context, int handle) {
        put(handle, "playing", false);
    }

    public void resume(Context context, int handle) {
        put(handle, "playing", true);
    }

    public void reset(Context context, int handle) {
        put(handle, "playing", false);
    }

    /**
     * Only the "video" entry is removed. The "playing" and "looping" entries keep their last
     * values.
     */
    public void unload(Context context, int handle) {
        Map<String, Object> r = renderers.get(handle);
        if (r != null) {
            r.remove("video");
        }
    }

    public void setLooping(Context context, int handle) {
        put(handle, "looping", true);
    }

    public void setPaused(Context context, int handle) {
        put(handle, "playing", false);
    }

    public void setRotation(float x, float y, float z, int handle) {
        put(handle, "rotation", xyz(x, y, z));
    }

    public void prepare(int handle) {
        put(handle, "prepared", true);
    }

    public void finish(int handle) {
        put(handle, "prepared", false);
    }

    public void setPlaying(int handle, boolean playing) {
        put(handle, "playing", playing);
    }

    /**
     * This flag is global rather than per handle, so any caller's stop ends calibration for
     * everyone.
     */
    public void startAutoCalibrate() {
        calibrating = true;
    }

    public void stopAutoCalibrate() {
        calibrating = false;
    }

    public void putAutoCalibrateFrame(byte[] data, int width, int height) {
    }

    public boolean isCalibrating() {
        return calibrating;
    }
}
