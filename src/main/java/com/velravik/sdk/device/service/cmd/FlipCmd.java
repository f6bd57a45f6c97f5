/*
 * Both calls first check access for the given device info and return the invalid-session code
 * before touching settings when that check fails. The get call turns the number stored under
 * "flip_type" back into a FlipType. The set call stores the enum's getNum value under the same
 * key, so the two calls share the value only through that key.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;

/**
 * Reads and sets how a camera turns its picture.
 */
public class FlipCmd extends BaseCmd {

    public int call(CmdDeviceInfo info, GetFlipRequest request, GetFlipResponse response) {
        if (!DeviceChannel.hasAccess(info)) {
            return DeviceChannel.CODE_SESSION_INVALID;
        }
        response.setFlip_type(FlipType.getFlipType((Integer) DeviceChannel.open(info).get("flip_type")));
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetFlipRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) {
            return DeviceChannel.CODE_SESSION_INVALID;
        }
        // flip_type must be non-null here, because getNum is called on it directly.
        DeviceChannel.open(info).put("flip_type", request.getFlip_type().getNum());
        return DeviceChannel.CODE_OK;
    }
}
