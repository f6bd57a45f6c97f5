/*
 * Both calls check access for the device info first and return the invalid-session code when it
 * fails. They then work on the settings map that DeviceChannel.open returns. The get call converts
 * the Integer under "power_freq" into a PowerFrequency. The set call writes the enum's getNum
 * value to that key, so the two calls exchange the value only through it.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;

import java.util.Map;

/**
 * Reads and sets the power line frequency (anti-flicker) of a camera.
 */
public class PowerFreqCmd extends BaseCmd {

    public int call(CmdDeviceInfo info, GetPowerFreqRequest request, GetPowerFreqResponse response) {
        if (!DeviceChannel.hasAccess(info)) {
            return DeviceChannel.CODE_SESSION_INVALID;
        }
        // The value under "power_freq" is cast to Integer, so whatever writes that key must store
        // an int-compatible number, as the set call below does.
        Map<String, Object> settings = DeviceChannel.open(info);
        response.setFreq(PowerFrequency.getPowerFrequency((Integer) settings.get("power_freq")));
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetPowerFreqRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) {
            return DeviceChannel.CODE_SESSION_INVALID;
        }
        // getFreq must be non-null here, or the getNum call throws NullPointerException.
        DeviceChannel.open(info).put("power_freq", request.getFreq().getNum());
        return DeviceChannel.CODE_OK;
    }
}
