// Stand-in for the camera module's native libraries (ffmpeg decoder, IOTC/AV .so files): with this shadow their loading in CameraSessionManager is a no-op.
package com.briririo.stubserver;

import com.briririo.cameramodule.manager.CameraSessionManager;

import org.robolectric.annotation.Implements;

/**
 * Registering the shadow has Robolectric instrument CameraSessionManager, where System.loadLibrary
 * does nothing; the class itself keeps its own code.
 */
@Implements(CameraSessionManager.class)
public class ShadowCameraSessionManager {
}
