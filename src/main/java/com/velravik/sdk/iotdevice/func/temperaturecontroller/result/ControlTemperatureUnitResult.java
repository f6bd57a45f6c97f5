/*
 * Wraps the run-command answer for setting the temperature unit as an IoT function result.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTemperatureUnitResult extends IotFuncResult {

    public ControlTemperatureUnitResult(IotRunCmdResult result) {
        super(result);
    }
}
