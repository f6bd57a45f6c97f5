/*
 * IoT control callbacks: an error for a device uid, and raw response data.
 */
package com.briririo.cameramodule.callback;

public interface IOTControlCallback {
    /**
     * iot 错误回调
     */
    void iotError(String uid);

    /**
     * 接口响应
     */
    int iotResponse(int channel, String uid, int ioType, byte[] data);
}
