/*
 * Holds a smart plug's details and switch settings together with the base result code and message,
 * and can be passed between Android components as a Parcel. writeToParcel and the Parcel
 * constructor move the twelve declared fields in one shared order, and CREATOR rebuilds instances
 * from that stream. The inherited retCode and retMsg are not part of the Parcel. A rebuilt
 * instance therefore keeps whatever BaseResultBean gives a fresh object.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

public class SmartPlugInfo extends BaseResultBean implements Parcelable {


    private int deviceId;
    private int userId;
    private String deviceName;
    private String deviceLogoURL;
    private String description;
    private int status;
    /**
     * Power and consumption figures are kept as Strings exactly as received, so the caller must
     * parse them before doing any arithmetic.
     */
    private String power;
    private String dayPowerConsumed;
    private String monthPowerConsumed;
    private int statusRemember;
    private int chargingProtection;
    private int shutdownLight;

    /**
     * These four overrides read and write the retCode and retMsg fields declared in BaseResultBean
     * directly, without changing what they store.
     */
    @Override
    public String getRetCode() {
        return retCode;
    }

    @Override
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getDayPowerConsumed() {
        return dayPowerConsumed;
    }

    public void setDayPowerConsumed(String dayPowerConsumed) {
        this.dayPowerConsumed = dayPowerConsumed;
    }

    public String getMonthPowerConsumed() {
        return monthPowerConsumed;
    }

    public void setMonthPowerConsumed(String monthPowerConsumed) {
        this.monthPowerConsumed = monthPowerConsumed;
    }

    public int getStatusRemember() {
        return statusRemember;
    }

    public void setStatusRemember(int statusRemember) {
        this.statusRemember = statusRemember;
    }

    public int getChargingProtection() {
        return chargingProtection;
    }

    public void setChargingProtection(int chargingProtection) {
        this.chargingProtection = chargingProtection;
    }

    public int getShutdownLight() {
        return shutdownLight;
    }

    public void setShutdownLight(int shutdownLight) {
        this.shutdownLight = shutdownLight;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes deviceId and userId first, then the strings and ints in declaration order. userId has
     * no accessor, but it still round-trips through the Parcel. The Parcel constructor must mirror
     * this sequence exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deviceId);
        dest.writeInt(this.userId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceLogoURL);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeString(this.power);
        dest.writeString(this.dayPowerConsumed);
        dest.writeString(this.monthPowerConsumed);
        dest.writeInt(this.statusRemember);
        dest.writeInt(this.chargingProtection);
        dest.writeInt(this.shutdownLight);
    }

    /**
     * Leaves every field at its default, null or 0, so it can be filled through setters.
     */
    public SmartPlugInfo() { }

    /**
     * Reads int, int, three strings, int, three strings, then three ints, which is the same order
     * writeToParcel uses. Any mismatch shifts every later field.
     */
    protected SmartPlugInfo(Parcel in) {
        this.deviceId = in.readInt();
        this.userId = in.readInt();
        this.deviceName = in.readString();
        this.deviceLogoURL = in.readString();
        this.description = in.readString();
        this.status = in.readInt();
        this.power = in.readString();
        this.dayPowerConsumed = in.readString();
        this.monthPowerConsumed = in.readString();
        this.statusRemember = in.readInt();
        this.chargingProtection = in.readInt();
        this.shutdownLight = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild plugs from a Parcel. newArray
     * returns a null-filled array of the given size.
     */
    public static final Creator<SmartPlugInfo> CREATOR = new Creator<SmartPlugInfo>() {
        @Override
        public SmartPlugInfo createFromParcel(Parcel source) {
            return new SmartPlugInfo(source);
        }

        @Override
        public SmartPlugInfo[] newArray(int size) {
            return new SmartPlugInfo[size];
        }
    };
}
