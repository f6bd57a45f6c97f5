package com.briririo.cameramodule.model;

/**
 * 插座状态信息
 */
public class AccessoryStatusBean {

    /**
     * 插座的开关状态
     * 0 - > 关闭
     * 1 - > 打开
     * Socket status
     * 0 - > Off
     * 1 - > On
     */
    private int status;

    /**
     * 报警的启动或停用状态
     * 0 - > 已停用
     * 1 - > 启用
     * Alarm active or inactive status
     * 0 - > Disabled
     * 1 - > Enabled
     */
    private int alramStatus;

    /**
     * 温度和湿度报警的状态
     * 0 - > 非预警
     * 1 - > 报警
     * Temperature and humidity alarm status
     * 0 - > non-alarm
     * 1 - > alarm
     */
    private int notificationStauts;

    /**
     * 等级 0 - 100
     * level  0 - 100
     */
    private int battery;


    /**
     * No setter checks the 0/1 codes or the 0-100 battery range, so each getter returns the last
     * int set. A fresh bean reads 0 everywhere: off, disabled, non-alarm, battery 0.
     */
    public int getAlramStatus() {
        return alramStatus;
    }

    public int getBattery() {
        return battery;
    }

    public int getNotificationStauts() {
        return notificationStauts;
    }

    public int getStatus() {
        return status;
    }

    public void setAlramStatus(int alramStatus) {
        this.alramStatus = alramStatus;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setNotificationStauts(int notificationStauts) {
        this.notificationStauts = notificationStauts;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
