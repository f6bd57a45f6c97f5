/*
 * Mutable holder filled through its setters and read by RecordAdapter for its rows; unset numbers
 * stay 0 and unset references stay null.
 */
package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * One cloud or SD-card recording: start (ms), length (ms), kind and channel.
 */
public class CloudRecordInfo {
    private String deviceId;
    private int channel;
    private long startTime;
    /**
     * In milliseconds; RecordAdapter divides it by 1000 to get the seconds it shows.
     */
    private long timeLen;
    /**
     * Tells which kind of recording this is.
     */
    private RecordType recordType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }
}
