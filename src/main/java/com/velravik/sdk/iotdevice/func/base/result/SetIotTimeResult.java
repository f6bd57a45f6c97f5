/*
 * Result of a set IoT time command; handle() copies the argument the device answered with.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class SetIotTimeResult extends IotFuncResult {

    public SetIotTimeResult(IotRunCmdResult result) {
        super(result);
    }
}
