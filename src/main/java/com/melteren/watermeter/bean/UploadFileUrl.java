/*
 * Result bean whose only addition to BaseResultBean is the uploadFileURL string, which is null if
 * never set.
 */
package com.melteren.watermeter.bean;

public class UploadFileUrl extends BaseResultBean {
    private String uploadFileURL;

    public String getUploadFileURL() {
        return uploadFileURL;
    }

    public void setUploadFileURL(String uploadFileURL) {
        this.uploadFileURL = uploadFileURL;
    }
}
