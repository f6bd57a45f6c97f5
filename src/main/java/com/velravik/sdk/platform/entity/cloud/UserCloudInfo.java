/*
 * Mutable bean describing the cloud record service of one device channel. It covers the service
 * type and name, use and storage kinds, storage days, start and expiry times, auto-pay and cycle
 * state. Values arrive only through setters, and nothing is checked or derived. Unset fields keep
 * Java defaults: null for objects, 0 for numbers, false for autoPay.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.cloud.UseType;

/**
 * The cloud record service bought (or tried) for one device channel.
 */
public class UserCloudInfo {

    private String deviceId;
    private int chanNo;
    /**
     * Kept as the raw number, unlike useType and storageType, which are held as enum constants.
     */
    private int serviceType;
    private String serviceName;
    /**
     * Null until set; unlike Device, no default constant is chosen for either enum field.
     */
    private UseType useType;
    private CloudRecordStorageType storageType;
    private int storageDays;
    /**
     * Start and expiry are stored independently. No method here compares them or checks that
     * expiry comes after start.
     */
    private long startTime;
    private long expireTime;
    /**
     * False when never set, so a fresh object reads as not auto-paying.
     */
    private boolean autoPay;
    /** Subscription state (see SubscribeType); 0 when the platform sends none. */
    private int cycleState;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getChanNo() { return chanNo; }
    public void setChanNo(int chanNo) { this.chanNo = chanNo; }
    public int getServiceType() { return serviceType; }
    public void setServiceType(int serviceType) { this.serviceType = serviceType; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public UseType getUseType() { return useType; }
    public void setUseType(UseType useType) { this.useType = useType; }
    public CloudRecordStorageType getStorageType() { return storageType; }
    public void setStorageType(CloudRecordStorageType storageType) { this.storageType = storageType; }
    public int getStorageDays() { return storageDays; }
    public void setStorageDays(int storageDays) { this.storageDays = storageDays; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public boolean isAutoPay() { return autoPay; }
    public void setAutoPay(boolean autoPay) { this.autoPay = autoPay; }
    public int getCycleState() { return cycleState; }
    public void setCycleState(int cycleState) { this.cycleState = cycleState; }
}
