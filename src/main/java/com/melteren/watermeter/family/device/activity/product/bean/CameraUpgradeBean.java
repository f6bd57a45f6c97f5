/*
 * Plain data holder for a camera firmware upgrade message. It carries an action name, a status
 * code, where to download the file, its MD5 string, its size, a description and version info.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

/**
 * 有线猫眼固件升级信息
 *
 */
public class CameraUpgradeBean {

    private String act;
    private int statuscode;
    /**
     * Location from which the firmware file is downloaded.
     */
    private String downloadurl;
    /**
     * MD5 string for checking the downloaded file.
     */
    private String md5str;
    /**
     * Stored as an int, so the largest size it can hold is Integer.MAX_VALUE bytes.
     */
    private int filesize;
    private String desc;
    /**
     * Version information as text; it is not parsed here.
     */
    private String verinfo;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVerinfo() {
        return verinfo;
    }

    public void setVerinfo(String verinfo) {
        this.verinfo = verinfo;
    }
}
