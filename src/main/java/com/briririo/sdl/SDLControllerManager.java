/*
 * Declares a native setup hook alongside poll and haptic methods whose bodies do nothing.
 */
package com.briririo.sdl;

public class SDLControllerManager
{
    public static native int nativeSetupJNI();

    public static void pollInputDevices() {
    }

    public static void pollHapticDevices() {
    }

    public static void hapticRun(int deviceId, int length){
    }
}
