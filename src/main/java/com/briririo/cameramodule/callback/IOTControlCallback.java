package com.briririo.cameramodule.callback;

public interface IOTControlCallback {
    /**
     * iot 错误回调
     */
    void iotError(String err);

    /**
     * 接口响应
     */
    int iotResponse(int cmdId, String id, int requestId, byte[] response);
}
