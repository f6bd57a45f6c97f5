/*
 * Wraps the run-command answer for setting the fan speed as an IoT function result.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlWindSpeedResult extends IotFuncResult {

    public ControlWindSpeedResult(IotRunCmdResult result) {
        super(result);
    }
}
