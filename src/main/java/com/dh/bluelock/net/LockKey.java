package com.dh.bluelock.net;

import org.json.JSONException;
import org.json.JSONObject;

public class LockKey {

    private String userId;
    private String lockId;
    private String lockPassword;
    private String activeDate;
    private String usableTimes;
    private String lockName;
    private String userName;
    private String status;
    private String keyId;
    private String adminUserId;
    private String lockMac;
    private String lockType;
    protected String name;
    protected String displayName;
    private String remark;
    private String tag;
    private boolean selected;
    private int rssi;

    public LockKey() {
    }

    public LockKey(JSONObject keyObject) {
        try {
            this.userId = keyObject.getString("KEYUSERID");
            this.lockId = keyObject.getString("KEYLOCKID");
            this.lockPassword = keyObject.getString("KEYLOCKPASSWORD");
            this.activeDate = keyObject.getString("KEYACTIVEDATE");
            this.usableTimes = keyObject.getString("KEYCANUSETIMES");
            this.lockName = keyObject.getString("KEYLOCKNAME");
            this.userName = keyObject.getString("KEYUSERNAME");
            this.status = keyObject.getString("KEYSTATUS");
            this.keyId = keyObject.getString("KEY_ID");
            this.adminUserId = keyObject.getString("ADMINUSERID");
            this.lockMac = keyObject.getString("KEYLOCKMAC");
            this.lockType = keyObject.getString("KEYLOCKTYPE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockPassword() {
        return lockPassword;
    }

    public void setLockPassword(String lockPassword) {
        this.lockPassword = lockPassword;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getUsableTimes() {
        return usableTimes;
    }

    public void setUsableTimes(String usableTimes) {
        this.usableTimes = usableTimes;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
