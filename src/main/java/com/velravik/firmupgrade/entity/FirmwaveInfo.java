/*
 * Mutable holder for one firmware's description, with no logic of its own. FirmwaveChecker fills
 * the version and type, plus the change log, url and md5 on the newest half; it never sets
 * filePath.
 */
package com.velravik.firmupgrade.entity;

/**
 * One firmware (rom) of a device: version, change log, type and, for phone-to-device upgrades, the
 * file.
 */
public class FirmwaveInfo {

    private String romVersion;
    private String romChangeLog;
    private int fwType;
    private String romUrl;
    /**
     * Hex MD5 of the rom file; FirmUtil.checkFileMd5 compares it case-insensitively.
     */
    private String romMd5;
    private String filePath;

    public String getRomVersion() { return romVersion; }
    public void setRomVersion(String romVersion) { this.romVersion = romVersion; }
    public String getRomChangeLog() { return romChangeLog; }
    public void setRomChangeLog(String romChangeLog) { this.romChangeLog = romChangeLog; }
    public int getFwType() { return fwType; }
    public void setFwType(int fwType) { this.fwType = fwType; }
    public String getRomUrl() { return romUrl; }
    public void setRomUrl(String romUrl) { this.romUrl = romUrl; }
    public String getRomMd5() { return romMd5; }
    public void setRomMd5(String romMd5) { this.romMd5 = romMd5; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
