/*
 * Describes cloud playback for one device channel from a start time, holding a one-entry list of
 * play infos built at construction. Only the device id is kept; the device is looked up when asked
 * for.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud records of one device channel to play from a start time (ms).
 */
public class CloudRecordDevice {

    private final String deviceId;
    private final int channel;
    private final long startTime;
    private final List<PlayInfo> cloudRecordPlayInfos = new ArrayList<>();

    public CloudRecordDevice(String deviceId, int channel, long startTime) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        // The single entry's id joins the three values with underscores, e.g. "d1", 2, 1000 gives
        // "d1_2_1000".
        cloudRecordPlayInfos.add(new PlayInfo(deviceId + "_" + channel + "_" + startTime, startTime));
    }

    public Device getDevice() { return DeviceCache.getInstance().getDevice(deviceId); }
    public String getDeviceId() { return deviceId; }
    public int getChannel() { return channel; }
    public long getStartTime() { return startTime; }
    /**
     * Returns the list itself, so entries a caller adds are seen by every later caller.
     */
    public List<PlayInfo> getCloudRecordPlayInfos() { return cloudRecordPlayInfos; }

    public static class PlayInfo {
        private final String id;
        private final long startTime;

        public PlayInfo(String id, long startTime) {
            this.id = id;
            this.startTime = startTime;
        }

        public String getId() { return id; }
        public long getStartTime() { return startTime; }
    }
}
