/*
 * Plain mutable holder for one device message: an id, a UTC time, the device id, a title, a cloud
 * flag and the platform PushMsg, ordered by its time alone.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * An alarm message of a device as the list shows it. Messages sort newest first.
 */
public class WarningMessage implements Comparable<WarningMessage> {
    private String id;
    private long utcTime;
    private String deviceId;
    private String msgTitle;
    private boolean cloudOpened;
    private PushMsg pushMsg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    @Override
    public int compareTo(WarningMessage other) {
        // Swapping the arguments reverses the natural order: for a at 200 and b at 100,
        // a.compareTo(b) is Long.compare(100, 200) = -1, so a comes first. Equal times give 0
        // whatever the ids, so a stable sort keeps their input order and a sorted set holds only
        // one of them.
        return Long.compare(other.utcTime, utcTime);
    }
}
