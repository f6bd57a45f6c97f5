// Stands in for the P2P connection to a camera: each device keeps its settings and the records on its SD card here and answers from them.
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;

import com.velravik.sdk.device.service.response.RecordListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices the app is connected to. A command reaches a device only with a login name and
 * password (the user's access token and password the device list stored); without them the code is
 * 2 (session no longer valid).
 */
public class DeviceChannel {

    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_SESSION_INVALID = 2;

    private static final Map<String, Map<String, Object>> sDevices = new HashMap<>();
    /** device id -> the records on its SD card: they stay through a reset, a format erases them */
    private static final Map<String, List<RecordListResponse.RecInfo>> sSdRecords = new HashMap<>();

    /**
     * The settings of a connected device, opened on first use with its factory values.
     */
    static synchronized Map<String, Object> open(CmdDeviceInfo info) {
        Map<String, Object> settings = sDevices.get(info.getDeviceId());
        if (settings == null) {
            settings = new HashMap<>();
            settings.put("power_freq", 50);
            settings.put("flip_type", 0);
            settings.put("alarm", factoryAlarm());
            settings.put("time_zone", java.util.TimeZone.getDefault().getID());
            settings.put("time_offset", 0L);
            settings.put("record_plans", new java.util.ArrayList<com.velravik.sdk.device.bean.RecordPlan>());
            settings.put("video_quality", 60);
            settings.put("matrix", new int[]{1, 1});
            settings.put("chans", new int[]{1});
            settings.put("sdc_size", 32L * 1024);
            settings.put("streaming", false);
            sDevices.put(info.getDeviceId(), settings);
        }
        return settings;
    }

    /** A camera leaves the factory with motion detection on medium and its other alarms off. */
    private static com.velravik.sdk.device.service.request.SetAlarmRequest factoryAlarm() {
        com.velravik.sdk.device.service.request.SetAlarmRequest alarm = new com.velravik.sdk.device.service.request.SetAlarmRequest();
        alarm.setMotion_detection(com.velravik.sdk.device.constant.AlarmLevel.Medium);
        alarm.setOpensound_detection(com.velravik.sdk.device.constant.AlarmLevel.Close);
        alarm.setOpeni2o_detection(com.velravik.sdk.device.constant.AlarmLevel.Close);
        alarm.setSmoke_detection(com.velravik.sdk.device.constant.AlarmLevel.Close);
        alarm.setShadow_detection(com.velravik.sdk.device.constant.AlarmLevel.Close);
        alarm.setOther_detection(com.velravik.sdk.device.constant.AlarmLevel.Close);
        return alarm;
    }

    static boolean hasAccess(CmdDeviceInfo info) {
        return info != null && info.getDeviceId() != null && info.getDevice_name() != null
                && !info.getDevice_name().isEmpty() && info.getDevice_pass() != null && !info.getDevice_pass().isEmpty();
    }

    /** A camera records a clip on its SD card (times in seconds). */
    public static synchronized void recordOnSdCard(String deviceId, int channel, long startTime, long length) {
        sdRecords(deviceId).add(new RecordListResponse.RecInfo(channel, startTime, length));
    }

    static synchronized List<RecordListResponse.RecInfo> sdRecords(String deviceId) {
        List<RecordListResponse.RecInfo> records = sSdRecords.get(deviceId);
        if (records == null) {
            records = new ArrayList<>();
            sSdRecords.put(deviceId, records);
        }
        return records;
    }

    /** Factory settings again. */
    static synchronized void reset(CmdDeviceInfo info) {
        sDevices.remove(info.getDeviceId());
    }

    public static synchronized void closeAll() {
        sDevices.clear();
    }
}
