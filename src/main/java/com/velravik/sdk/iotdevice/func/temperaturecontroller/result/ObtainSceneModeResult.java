/*
 * Wraps the device's reported data holding the scene mode as an IoT function result, adding
 * nothing.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainSceneModeResult extends IotFuncResult {

    public ObtainSceneModeResult(GetDeviceReportDataResult result) {
        super(result);
    }
}
