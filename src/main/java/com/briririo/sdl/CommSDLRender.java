/*
 * Static bridge between Java and native code. Constructors and setSurface store a Context and
 * Surface in static fields, which getContext and getNativeSurface return. The native declarations
 * carry lifecycle, resize, key and surface events. inputGetInputDeviceIds does real work, while
 * most other static callbacks return fixed results such as false, null or an empty string.
 */
package com.briririo.sdl;

import android.content.Context;
import android.view.InputDevice;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class CommSDLRender {
    /**
     * Static, so every instance shares it and each constructor call overwrites the value left by
     * the previous one.
     */
    private static Context mContext = null;
    public static boolean mSeparateMouseAndTouch;
    private static Surface mSurface = null;

    public CommSDLRender(Context context) {
        mContext = context;
    }

    public CommSDLRender(Context context, SurfaceView surface) {
        mContext = context;
        // Takes the holder's current Surface once, at construction time.
        mSurface = surface.getHolder().getSurface();
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public static boolean setActivityTitle(String title) {
        return false;
    }

    public static boolean sendMessage(int command, int param) {
        return false;
    }

    public static Context getContext() {
        return mContext;
    }

    public static Surface getNativeSurface() { return mSurface; }

    public static InputStream openAPKExpansionInputStream(String fileName) throws IOException {
        return null;
    }

    /**
     * Keeps a device only if its source bitmask shares at least one bit with sources. Ids whose
     * device lookup returns null are skipped.
     */
    public static int[] inputGetInputDeviceIds(int sources) {
        int[]ids = InputDevice.getDeviceIds();
        int []retIds = new int[ids.length];
        int retIdIndex = 0;

        for (int i = 0; i < ids.length; i++) {
            InputDevice dev = InputDevice.getDevice(ids[i]);
            if (dev != null && (dev.getSources() & sources) != 0) {
                retIds[retIdIndex++] = dev.getId();
            }
        }
        // Trims the oversized buffer to the matches. For example, 3 device ids with 1 match yield
        // an array of length 1.
        return Arrays.copyOf(retIds, retIdIndex);
    }

    public static boolean isScreenKeyboardShown()
    {
        return false;
    }

    public static boolean showTextInput(int x, int y, int w, int h) {
        return false;
    }

    public static String clipboardGetText() {
        return "";
    }

    public static void clipboardSetText(String string)
    {
    }

    public static boolean clipboardHasText() {
        return false;
    }

    public static void setOrientation(int w, int h, boolean resizable, String hint)
    {
    }

    /**
     * Calling any of these before the native library is loaded throws UnsatisfiedLinkError.
     */
    public static native int nativeSetupJNI();
    public static native int nativeRunMain(String library, String function, Object arguments);
    public static native void onNativeResize(int x, int y, int format, float rate);
    public static native void onNativeKeyDown(int keycode);
    public static native void onNativeKeyUp(int keycode);
    public static native void nativeQuit();
    public static native void nativePause();
    public static native void nativeResume();
    public static native void onNativeSurfaceChanged();
    public static native void onNativeSurfaceDestroyed();
}
