/*
 * Carries out camera actions against DeviceChannel state, with one call overload per request type.
 * Every overload first checks DeviceChannel.hasAccess(info) and returns the session-invalid code
 * before touching any state, so a failed check changes nothing. State lives in two places: the
 * per-device map from DeviceChannel.open(info), which holds the streaming flag, record plans and
 * card size, and the per-device record list from DeviceChannel.sdRecords. The SD format clears
 * that list, while getBaseInfo and recordList read it.
 */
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
 * Actions on a camera: reboot, factory reset, SD format, live video, pan/tilt, raw data, SD info
 * and the records on the SD card (those the camera holds). The camera stand-in sends no video frames.
 */
public class ControlCmd extends BaseCmd {

    /**
     * A reboot only checks access; no channel state changes.
     */
    public int call(CmdDeviceInfo info, DeviceRebootRequest request, BaseCmdResponse response) {
        return DeviceChannel.hasAccess(info) ? DeviceChannel.CODE_OK : DeviceChannel.CODE_SESSION_INVALID;
    }

    /**
     * Back to factory settings.
     */
    public int call(CmdDeviceInfo info, DeviceResetRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // Runs only after the access check passes.
        DeviceChannel.reset(info);
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SdFormatRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // Swaps in a fresh empty plan list, then empties the shared record list in place, so
        // anyone holding that list sees it cleared.
        DeviceChannel.open(info).put("record_plans", new ArrayList<com.velravik.sdk.device.bean.RecordPlan>());
        DeviceChannel.sdRecords(info.getDeviceId()).clear();
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, StartVideoRequest request, StartVideoResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // The flag is stored in the device's channel map. The response then echoes the channel and
        // quality straight from the request.
        DeviceChannel.open(info).put("streaming", true);
        response.setCh_no(request.getCh_no());
        response.setVideo_quality(request.getVideo_quality());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, StopVideoRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // Clears the flag set by the start-video overload; stopping a channel that was never
        // started still returns OK.
        DeviceChannel.open(info).put("streaming", false);
        return DeviceChannel.CODE_OK;
    }

    /**
     * Only the access check runs, and the move in the request is not read.
     */
    public int call(CmdDeviceInfo info, PtzCtrlRequest request, BaseCmdResponse response) {
        return DeviceChannel.hasAccess(info) ? DeviceChannel.CODE_OK : DeviceChannel.CODE_SESSION_INVALID;
    }

    public int call(CmdDeviceInfo info, SendDanaDataRequest request, BaseCmdResponse response) {
        return DeviceChannel.hasAccess(info) ? DeviceChannel.CODE_OK : DeviceChannel.CODE_SESSION_INVALID;
    }

    public int call(CmdDeviceInfo info, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // The channel map must hold sdc_size as a Long, because it is cast here and used again in
        // the free-space sum.
        response.setSdc_size((Long) DeviceChannel.open(info).get("sdc_size"));
        long used = 0;
        for (RecordListResponse.RecInfo record : DeviceChannel.sdRecords(info.getDeviceId())) {
            // Integer division: a length of 3600 adds 450 and a length of 800 adds 100, while
            // lengths under 8 add nothing.
            used += record.getLength() / 8; // MB, at 1 Mbit/s
        }
        // With a card size of 1000 and records of length 3600 and 800, used space is 550, so free
        // space is 450.
        response.setSdc_free((Long) DeviceChannel.open(info).get("sdc_size") - used);
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, RecordListRequest request, RecordListResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // the channel's records from last_time on, at most get_num
        ArrayList<RecordListResponse.RecInfo> records = new ArrayList<>();
        // Keeps the stored order without sorting, and the start time is inclusive. Take ch_no 1,
        // last_time 100 and get_num 2, with channel-1 starts of 50, 120, 130 and 200: the result
        // is [120, 130]. A get_num of 0 or less returns an empty list.
        for (RecordListResponse.RecInfo record : DeviceChannel.sdRecords(info.getDeviceId())) {
            if (record.getCh_no() == request.getCh_no() && record.getStart_time() >= request.getLast_time()
                    && records.size() < request.getGet_num()) {
                records.add(record);
            }
        }
        // The filtered list is handed over as-is, so an empty match still gives an empty list,
        // never null, with an OK code.
        response.setRec_lists(records);
        return DeviceChannel.CODE_OK;
    }
}
