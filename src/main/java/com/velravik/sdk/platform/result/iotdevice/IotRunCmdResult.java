/*
 * Reads the command name and argument out of an IoT run-command response.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

public class IotRunCmdResult extends PlatformApiResult<IotRunCmdResponse> {

    public IotRunCmdResult(IotRunCmdResponse response) {
        super(response);
    }

    public String getCmdName() {
        // Both getters return null when the body is missing.
        return response.getBody() == null ? null : response.getBody().cmd_name;
    }

    public String getCmdArg() {
        return response.getBody() == null ? null : response.getBody().cmd_arg;
    }
}
