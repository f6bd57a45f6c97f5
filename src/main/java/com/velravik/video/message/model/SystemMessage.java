/*
 * A plain holder: every field has a getter and setter with no checks, and compareTo is the only
 * method with logic.
 */
package com.velravik.video.message.model;

/**
 * A system message as the list shows it. Messages sort newest first.
 */
public class SystemMessage implements Comparable<SystemMessage> {
    private String id;
    /**
     * Sort key; compareTo only compares the values, so they just need to share one unit.
     */
    private long utcTime;
    private String deviceId;
    private String title;
    private String content;
    private String state;
    /**
     * Kept as set; nothing here ties it to state or messageType.
     */
    private boolean showAgreeReject;
    private SystemMessageType messageType;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isShowAgreeReject() {
        return showAgreeReject;
    }

    public void setShowAgreeReject(boolean showAgreeReject) {
        this.showAgreeReject = showAgreeReject;
    }

    public SystemMessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(SystemMessageType messageType) {
        this.messageType = messageType;
    }

    @Override
    public int compareTo(SystemMessage other) {
        // The arguments are reversed, so a larger utcTime sorts first. For this at 100 and other
        // at 200, Long.compare(200, 100) is positive and other comes first; equal times give 0.
        // Long.compare also avoids the overflow a subtraction could cause.
        return Long.compare(other.utcTime, utcTime);
    }
}
