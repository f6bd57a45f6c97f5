package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;

import java.util.ArrayList;

/**
 * Actions on a camera: reboot, factory reset, SD format, live video, pan/tilt, raw data, SD info.
 * The camera stand-in holds no SD records and sends no video frames.
 */
public class ControlCmd extends BaseCmd {

    public int call(CmdDeviceInfo info, DeviceRebootRequest request, BaseCmdResponse response) {
        return DeviceChannel.hasAccess(info) ? DeviceChannel.CODE_OK : DeviceChannel.CODE_SESSION_INVALID;
    }

    /**
     * Back to factory settings.
     */
    public int call(CmdDeviceInfo info, DeviceResetRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        DeviceChannel.reset(info);
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SdFormatRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        DeviceChannel.open(info).put("record_plans", new ArrayList<com.velravik.sdk.device.bean.RecordPlan>());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, StartVideoRequest request, StartVideoResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        DeviceChannel.open(info).put("streaming", true);
        response.setCh_no(request.getCh_no());
        response.setVideo_quality(request.getVideo_quality());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, StopVideoRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        DeviceChannel.open(info).put("streaming", false);
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, PtzCtrlRequest request, BaseCmdResponse response) {
        return DeviceChannel.hasAccess(info) ? DeviceChannel.CODE_OK : DeviceChannel.CODE_SESSION_INVALID;
    }

    public int call(CmdDeviceInfo info, SendDanaDataRequest request, BaseCmdResponse response) {
        return DeviceChannel.hasAccess(info) ? DeviceChannel.CODE_OK : DeviceChannel.CODE_SESSION_INVALID;
    }

    public int call(CmdDeviceInfo info, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        response.setSdc_size((Long) DeviceChannel.open(info).get("sdc_size"));
        response.setSdc_free((Long) DeviceChannel.open(info).get("sdc_size"));
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, RecordListRequest request, RecordListResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        response.setRec_lists(new ArrayList<RecordListResponse.RecInfo>());
        return DeviceChannel.CODE_OK;
    }
}
