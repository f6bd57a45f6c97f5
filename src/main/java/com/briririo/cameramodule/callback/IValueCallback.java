package com.briririo.cameramodule.callback;

/**
 * 通用型回调接口
 */
public interface IValueCallback {

    /**
     * @param isSuccess
     * @param obj       附加内容
     */
    void response(boolean isSuccess, Object obj);
}
