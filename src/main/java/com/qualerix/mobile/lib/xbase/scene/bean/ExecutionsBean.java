package com.qualerix.mobile.lib.xbase.scene.bean;

/**
 * One step of a scene: the voice command the speaker runs.
 */
public class ExecutionsBean {

    private String voice;
    private String deviceId;

    public String getVoice() {
        return voice;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
