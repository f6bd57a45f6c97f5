/*
 * Wraps the run-command answer for setting the scene mode as an IoT function result.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlSceneModeResult extends IotFuncResult {

    public ControlSceneModeResult(IotRunCmdResult result) {
        super(result);
    }
}
