/*
 * Push payload that describes a device status change: which device and device type, its current
 * status text, an alarm flag and the alarm content. Every numeric field is a boxed Integer, so it
 * can be null when no value was set. Callers must check for null before unboxing, or they get a
 * NullPointerException.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

/**
 * 设备状态更新推送数据模型
 *
 */
public class DeviceStatusUpdateModel {
    /**
     * The status is kept as text, not as a numeric code.
     */
    private String currentStatus;
    // 设备id
    private Integer deviceId;
    private Integer alarmFlag;
    // 报警内容
    private String alarmContent;
    // 设备类型
    private Integer deviceType;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(Integer alarmFlag) {
        this.alarmFlag = alarmFlag;
    }
}
