/*
 * Tells the listener when an IPCamera's connection status changes.
 */
package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.camera.IPCamera;

public interface IPCameraCallback {
    void onConnectionStatusChanged(IPCamera ipcamera, int connectStatus);
}
