/*
 * Holds one lock key record as the server lists it, along with state kept only on the client. The
 * JSON constructor fills the server fields from upper-case names such as KEYLOCKID and KEYLOCKMAC,
 * while name, displayName, remark, tag, selected and rssi are set only through setters.
 * LockKeyManager reads lockId, lockMac, the encrypted lockPassword and selected to build Bluetooth
 * devices.
 */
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
    /**
     * Protected, unlike the other fields, so subclasses in the package or elsewhere can set them
     * directly.
     */
    protected String name;
    protected String displayName;
    private String remark;
    private String tag;
    /**
     * Checked by LockKeyManager.pushDevice, which ignores any key that is not selected.
     */
    private boolean selected;
    /**
     * The JSON constructor never sets it, so it stays 0 until setRssi is called.
     */
    private int rssi;

    /**
     * Leaves every field null, false or 0 for the setters to fill.
     */
    public LockKey() {
    }

    /**
     * Fields are read in order; if one present value cannot be read as a string, the JSONException
     * stops the assignments there, so that field and every later one stay null.
     */
    public LockKey(JSONObject keyObject) {
        try {
            this.userId = readField(keyObject, "KEYUSERID");
            this.lockId = readField(keyObject, "KEYLOCKID");
            this.lockPassword = readField(keyObject, "KEYLOCKPASSWORD");
            this.activeDate = readField(keyObject, "KEYACTIVEDATE");
            this.usableTimes = readField(keyObject, "KEYCANUSETIMES");
            this.lockName = readField(keyObject, "KEYLOCKNAME");
            this.userName = readField(keyObject, "KEYUSERNAME");
            this.status = readField(keyObject, "KEYSTATUS");
            this.keyId = readField(keyObject, "KEY_ID");
            this.adminUserId = readField(keyObject, "ADMINUSERID");
            this.lockMac = readField(keyObject, "KEYLOCKMAC");
            this.lockType = readField(keyObject, "KEYLOCKTYPE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isNull is true both when the name is missing and when it maps to JSON null, so either case
     * gives null instead of an exception.
     */
    private static String readField(JSONObject keyObject, String name) throws JSONException {
        return keyObject.isNull(name) ? null : keyObject.getString(name);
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

    /**
     * Holds the password as received; LockKeyManager decrypts it with the app key and uses the
     * first eight characters.
     */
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
