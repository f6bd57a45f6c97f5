/*
 * Each call checks access for the device info first and returns the invalid-session code before
 * reading or writing anything. Otherwise it works on the settings map from DeviceChannel.open. Set
 * calls write the keys "alarm", "time_offset", "time_zone", "record_plans", "video_quality",
 * "matrix" and "chans", and get calls read them back into responses. A get therefore expects its
 * key to already hold a value of the type it casts to. Record plans and channel arrays are copied
 * on the way in and out, while the alarm request is stored as given.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings a camera keeps: alarm sensitivity, clock, SD record plans, video quality and layout.
 */
public class SettingsCmd extends BaseCmd {

    public int call(CmdDeviceInfo info, GetAlarmRequest request, GetAlarmResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // The value read is the SetAlarmRequest object the set call stored, so one must be under
        // "alarm" before this runs; each of its six levels is copied into the response.
        SetAlarmRequest alarm = (SetAlarmRequest) DeviceChannel.open(info).get("alarm");
        response.setMotion_detection(alarm.getMotion_detection());
        response.setOpensound_detection(alarm.getOpensound_detection());
        response.setOpeni2o_detection(alarm.getOpeni2o_detection());
        response.setSmoke_detection(alarm.getSmoke_detection());
        response.setShadow_detection(alarm.getShadow_detection());
        response.setOther_detection(alarm.getOther_detection());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetAlarmRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // The request object itself is stored, not a copy, so its field values at read time are
        // what the get call returns.
        DeviceChannel.open(info).put("alarm", request);
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, GetTimeRequest request, GetTimeResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        Map<String, Object> settings = DeviceChannel.open(info);
        // The clock is kept as an offset in seconds from this machine's clock. Example: a set
        // asking for 1,600 while the local clock reads 1,000 stores 600, and a get ten seconds
        // later returns 1,010 + 600 = 1,610.
        response.setNow_time(System.currentTimeMillis() / 1000 + (Long) settings.get("time_offset"));
        response.setTime_zone((String) settings.get("time_zone"));
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetTimeRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        Map<String, Object> settings = DeviceChannel.open(info);
        // The long difference is boxed to Long, which matches the cast the get call applies.
        settings.put("time_offset", request.getNow_time() - System.currentTimeMillis() / 1000);
        // A null or empty zone leaves the stored zone as it was, while the offset is always
        // rewritten.
        if (request.getTime_zone() != null && !request.getTime_zone().isEmpty()) {
            settings.put("time_zone", request.getTime_zone());
        }
        return DeviceChannel.CODE_OK;
    }

    @SuppressWarnings("unchecked")
    public int call(CmdDeviceInfo info, GetRecordPlanRequest request, GetRecordPlanResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        List<RecordPlan> plans = new ArrayList<>();
        // Each plan is copied into a new list, so the caller can change the returned list or plans
        // without touching the stored ones; the count comes from that same list.
        for (RecordPlan plan : (List<RecordPlan>) DeviceChannel.open(info).get("record_plans")) {
            plans.add(plan.copy());
        }
        response.setRec_plans(plans);
        response.setRec_plans_count(plans.size());
        return DeviceChannel.CODE_OK;
    }

    /**
     * A plan replaces the stored plan of the same number, or is added.
     */
    @SuppressWarnings("unchecked")
    public int call(CmdDeviceInfo info, SetRecordPlanRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        List<RecordPlan> plans = (List<RecordPlan>) DeviceChannel.open(info).get("record_plans");
        // The request's plan is copied first, so later changes to it don't reach the stored list.
        // Example: with stored plans numbered 1 and 2, a plan numbered 2 replaces the second entry
        // and returns at once, while one numbered 3 is appended, giving 1, 2, 3.
        RecordPlan plan = request.getRecordPlan().copy();
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).getRecord_no() == plan.getRecord_no()) {
                plans.set(i, plan);
                return DeviceChannel.CODE_OK;
            }
        }
        plans.add(plan);
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetVideoRequest request, SetVideoResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        DeviceChannel.open(info).put("video_quality", request.getVideo_quality());
        response.setVideo_quality(request.getVideo_quality());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, GetLayoutRequest request, GetLayoutResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        Map<String, Object> settings = DeviceChannel.open(info);
        // matrix is a two-element array with x at index 0 and y at index 1, as the ADV set call
        // builds it.
        int[] matrix = (int[]) settings.get("matrix");
        response.setMatrix_x(matrix[0]);
        response.setMatrix_y(matrix[1]);
        // chans is cloned so the response does not share the stored array.
        response.setChans(((int[]) settings.get("chans")).clone());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetChanRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        // Only chans is replaced; the stored matrix stays as it was.
        DeviceChannel.open(info).put("chans", request.getChans().clone());
        return DeviceChannel.CODE_OK;
    }

    public int call(CmdDeviceInfo info, SetChanADVRequest request, BaseCmdResponse response) {
        if (!DeviceChannel.hasAccess(info)) return DeviceChannel.CODE_SESSION_INVALID;
        Map<String, Object> settings = DeviceChannel.open(info);
        // A fresh matrix array is built and chans is cloned, so neither is shared with the
        // request. Example: x 2, y 3 and chans {5, 6} store {2, 3} and a copy of {5, 6}.
        settings.put("matrix", new int[]{request.getMatrix_x(), request.getMatrix_y()});
        settings.put("chans", request.getChans().clone());
        return DeviceChannel.CODE_OK;
    }
}
