/*
 * Result bean that adds a float version number, a description string and a download URL to
 * BaseResultBean's fields.
 */
package com.melteren.watermeter.bean;

/**
 * 应用升级信息
 */
public class UpdateInfo extends BaseResultBean {

    /**
     * Being a float, 1.10 and 1.1 hold the same value here, and a three-part version such as 1.2.3
     * cannot be stored.
     */
    private float newVersion;
    private String desc;
    private String downloadURL;

    public float getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(float newVersion) {
        this.newVersion = newVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
