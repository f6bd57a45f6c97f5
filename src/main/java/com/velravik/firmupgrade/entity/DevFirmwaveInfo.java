/*
 * Plain holder filled by FirmwaveChecker, one per rom the check reported. The current half carries
 * only version and type, while the newest half also carries the change log, url and md5.
 */
package com.velravik.firmupgrade.entity;

/**
 * A device's firmware state: the firmware it runs, the newest one and whether it should upgrade.
 */
public class DevFirmwaveInfo {

    private String deviceId;
    /**
     * Holds one of the UpgradeTypeUtil constants the device was checked with.
     */
    private int upgradeType;
    /**
     * True only when the platform answered need_upgrade equal to 1.
     */
    private boolean needUpgrade;
    private FirmwaveInfo currentFirmwaveInfo;
    private FirmwaveInfo newestFirmwaveInfo;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getUpgradeType() { return upgradeType; }
    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }
    public boolean isNeedUpgrade() { return needUpgrade; }
    public void setNeedUpgrade(boolean needUpgrade) { this.needUpgrade = needUpgrade; }
    public FirmwaveInfo getCurrentFirmwaveInfo() { return currentFirmwaveInfo; }
    public void setCurrentFirmwaveInfo(FirmwaveInfo currentFirmwaveInfo) { this.currentFirmwaveInfo = currentFirmwaveInfo; }
    public FirmwaveInfo getNewestFirmwaveInfo() { return newestFirmwaveInfo; }
    public void setNewestFirmwaveInfo(FirmwaveInfo newestFirmwaveInfo) { this.newestFirmwaveInfo = newestFirmwaveInfo; }
}
