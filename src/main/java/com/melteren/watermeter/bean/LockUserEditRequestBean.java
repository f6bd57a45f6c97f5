/*
 * Request to edit one lock user, carrying a device id, a lock user id and name, and two integer
 * type codes, on top of whatever BaseRequestBean holds. Fields are only stored and returned, with
 * no checks.
 */
package com.melteren.watermeter.bean;

public class LockUserEditRequestBean extends BaseRequestBean {

    /**
     * Boxed types let any field be left null rather than sent as a default zero.
     */
    private Long deviceId;
    /**
     * The lock user id is a String while the device id is a Long, so the two ids are typed
     * differently.
     */
    private String lockUserId;
    private String lockUserName;
    private Integer lockUserType;
    private Integer keyType;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(String lockUserId) {
        this.lockUserId = lockUserId;
    }

    public String getLockUserName() {
        return lockUserName;
    }

    public void setLockUserName(String lockUserName) {
        this.lockUserName = lockUserName;
    }

    public Integer getLockUserType() {
        return lockUserType;
    }

    public void setLockUserType(Integer lockUserType) {
        this.lockUserType = lockUserType;
    }

    public Integer getKeyType() {
        return keyType;
    }

    public void setKeyType(Integer keyType) {
        this.keyType = keyType;
    }
}
