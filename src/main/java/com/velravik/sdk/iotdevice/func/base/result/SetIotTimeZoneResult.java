/*
 * Result of a set IoT time zone command; getArg is null until handle() reads the argument.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class SetIotTimeZoneResult extends IotFuncResult {

    public SetIotTimeZoneResult(IotRunCmdResult result) {
        super(result);
    }
}
