/*
 * Result holding a lock's details: gateway MAC, password, two permission values, hardware id and
 * MAC address. All of them are strings with plain accessors.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class SmartBlueLockInfo extends BaseResultBean {

    private String gatewayMac;
    /**
     * Held as a plain String field and returned as is by its getter.
     */
    private String password;
    /**
     * Both permission fields are strings rather than numbers or flags, so any parsing of them
     * happens outside this class.
     */
    private String passwordAuthPermission;
    private String hardwareId;
    private String macAddr;
    private String appAuthPermission;

    public String getGatewayMac() {
        return gatewayMac;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordAuthPermission() {
        return passwordAuthPermission;
    }

    public void setPasswordAuthPermission(String passwordAuthPermission) {
        this.passwordAuthPermission = passwordAuthPermission;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getAppAuthPermission() {
        return appAuthPermission;
    }

    public void setAppAuthPermission(String appAuthPermission) {
        this.appAuthPermission = appAuthPermission;
    }
}
