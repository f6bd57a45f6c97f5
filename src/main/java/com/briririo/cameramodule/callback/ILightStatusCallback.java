/*
 * Returns the result of a light status query as a LightStatusModel.
 */
package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.model.LightStatusModel;

/**
 * 查询灯状态结果回调
 */
public interface ILightStatusCallback {

    void response(LightStatusModel lightStatusModels);
}
