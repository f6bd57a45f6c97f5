/*
 * Request carrying a device id plus two integer filters for fetching a lock's user list, on top of
 * whatever BaseRequestBean holds.
 */
package com.melteren.watermeter.bean;

public class GetLockUserListRequestBean extends BaseRequestBean {

    /**
     * Boxed Long and Integer types let each field stay null when unset instead of defaulting to
     * zero.
     */
    private Long deviceId;
    private Integer lockUserType;
    private Integer keyType;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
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
