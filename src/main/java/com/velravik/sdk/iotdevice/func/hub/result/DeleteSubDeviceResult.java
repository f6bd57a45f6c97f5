/*
 * Wraps the platform's run-command answer to a sub-device deletion as an IoT function result,
 * adding nothing to it.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;

import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class DeleteSubDeviceResult extends IotFuncResult {

    public DeleteSubDeviceResult(IotRunCmdResult result) {
        super(result);
    }

}
