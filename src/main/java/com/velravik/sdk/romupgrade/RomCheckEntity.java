package com.velravik.sdk.romupgrade;

/**
 * Firmware state of one device, as the rom check answers it.
 */
public class RomCheckEntity {

    public String deviceId;
    public String currentVersion;
    public String newestVersion;
    public String changeLog;
    public String romUrl;
    public String romMd5;
    public boolean needUpgrade;
}
