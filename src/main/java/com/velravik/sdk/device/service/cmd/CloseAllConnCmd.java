/*
 * Closes every open device channel through DeviceChannel.closeAll and reports success. The device
 * info and the request are never read, so callers may pass empty ones.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class CloseAllConnCmd extends BaseCmd {

    public static class CloseAllConnRequest extends BaseCmdRequest {
    }

    public int call(CmdDeviceInfo info, CloseAllConnRequest request, BaseCmdResponse response) {
        DeviceChannel.closeAll();
        // Success is returned unconditionally, so this command never produces an error code.
        return DeviceChannel.CODE_OK;
    }
}
