/*
 * Mutable bean of a device's identity and firmware facts: id, alias, serial number, factory name,
 * product mode, photo path, current and newest firmware version, an upgrade flag and product
 * types. Apart from the product list, every field starts at its Java default and is only written
 * through setters.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's factory data: maker, model, serial number and firmware.
 */
public class DeviceBaseInfo {

    private String deviceId;
    private String alias;
    private String sn;
    private String factoryName;
    private String productMode;
    private String photoPath;
    private String romVersion;
    private String newestRomVersion;
    /**
     * Stored as given; it is not worked out from romVersion and newestRomVersion, so the flag and
     * the two versions can disagree.
     */
    private boolean needUpgrade;
    /**
     * Starts as an empty list, so a fresh object returns no product types rather than null.
     */
    private List<ProductType> productTypes = new ArrayList<>();

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getFactoryName() { return factoryName; }
    public void setFactoryName(String factoryName) { this.factoryName = factoryName; }
    public String getProductMode() { return productMode; }
    public void setProductMode(String productMode) { this.productMode = productMode; }
    public String getPhotoPath() { return photoPath; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
    public String getRomVersion() { return romVersion; }
    public void setRomVersion(String romVersion) { this.romVersion = romVersion; }
    public String getNewestRomVersion() { return newestRomVersion; }
    public void setNewestRomVersion(String newestRomVersion) { this.newestRomVersion = newestRomVersion; }
    public boolean isNeedUpgrade() { return needUpgrade; }
    public void setNeedUpgrade(boolean needUpgrade) { this.needUpgrade = needUpgrade; }
    public List<ProductType> getProductTypes() { return productTypes; }
    /**
     * Unlike Device.setProductTypes, this stores null as is, so getProductTypes returns null after
     * setProductTypes(null).
     */
    public void setProductTypes(List<ProductType> productTypes) { this.productTypes = productTypes; }
}
