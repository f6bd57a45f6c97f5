/*
 * Credentials for one channel's cloud storage: key id, key secret, token and expiry time. All are
 * given once to the constructor and afterwards only read.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * Keys to the cloud record storage, valid until the expiry time (seconds).
 */
public class UserCloudToken {

    private final String deviceId;
    private final int chanNo;
    private final String cloudKeyId;
    private final String cloudKeySecret;
    private final String cloudToken;
    /**
     * No method here compares this value with the clock. Whether the token is still usable has to
     * be decided outside this class.
     */
    private final long cloudExpireTime;

    /**
     * Takes every value as given, without checks. Any string argument may be null and is returned
     * as null by its getter.
     */
    public UserCloudToken(String deviceId, int chanNo, String cloudKeyId, String cloudKeySecret, String cloudToken,
                          long cloudExpireTime) {
        this.deviceId = deviceId;
        this.chanNo = chanNo;
        this.cloudKeyId = cloudKeyId;
        this.cloudKeySecret = cloudKeySecret;
        this.cloudToken = cloudToken;
        this.cloudExpireTime = cloudExpireTime;
    }

    public String getDeviceId() { return deviceId; }
    public int getChanNo() { return chanNo; }
    public String getCloudKeyId() { return cloudKeyId; }
    public String getCloudKeySecret() { return cloudKeySecret; }
    public String getCloudToken() { return cloudToken; }
    public long getCloudExpireTime() { return cloudExpireTime; }
}
