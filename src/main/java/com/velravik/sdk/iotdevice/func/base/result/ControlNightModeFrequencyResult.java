/*
 * Result of the night mode frequency control command; it makes IotFuncResult's run-command
 * constructor public, and handle() reads the command argument.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeFrequencyResult extends IotFuncResult {

    public ControlNightModeFrequencyResult(IotRunCmdResult result) {
        super(result);
    }
}
