package com.qualerix.mobile.lib.xbase.scene.bean;

/**
 * A scene sample (template) of a type the user saved for the device.
 */
public class SceneSampleBean {

    private String sceneType;
    private String content;

    public String getSceneType() {
        return sceneType;
    }

    public String getContent() {
        return content;
    }
}
