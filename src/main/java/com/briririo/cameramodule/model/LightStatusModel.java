/*
 * Holds a light's automatic mode, brightness and on/off state as three int fields, read and
 * written only through plain getters and setters. Unlike DeviceModel, HumitureModel and TempModel,
 * it does not implement Serializable.
 */
package com.briririo.cameramodule.model;

/**
 * 灯的状态信息
 */
public class LightStatusModel {

    /**
     * 自动状态
     * 0 - > 停用
     * 1 - > 启用
     * autoStatus
     * 0 - > deactivate
     * 1 - > Activate
     */
    private int autoStatus;


    /**
     * 亮度
     * brightness
     */
    private int brightness;

    /**
     * 灯的开关状态
     * 0 - > 停用
     * 1 - > 启用
     * switchStatus
     * 0 - > deactivate
     * 1 - > Activate
     */
    private int switchStatus;


    public int getAutoStatus() {
        return autoStatus;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setAutoStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    /**
     * No range is enforced, so any int, negative ones included, is stored as the brightness.
     */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
