/*
 * Holds a list of smart lock entries along with the base result fields, and each entry can travel
 * between Android components as a Parcel. The outer class only stores the list and hands it back.
 * The nested entry class carries per-device fields and writes them to a Parcel in one fixed order,
 * and its Parcel constructor reads them back in that same order. CREATOR ties the two together so
 * the platform can rebuild entries from a Parcel, singly or as arrays.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class SmartLockListResult extends BaseResultBean {


    /**
     * Stays null until setSmartLockList is called, so callers must check before iterating. The
     * list reference is stored as given, not copied.
     */
    private List<SmartLockListBean> smartLockList;

    public List<SmartLockListBean> getSmartLockList() {
        return smartLockList;
    }

    public void setSmartLockList(List<SmartLockListBean> smartLockList) {
        this.smartLockList = smartLockList;
    }

    /**
     * A single device entry. Its Parcelable contract depends on writeToParcel and the Parcel
     * constructor matching field for field.
     */
    public static class SmartLockListBean implements Parcelable {


        /**
         * deviceId is a long, so it is written with writeLong and read with readLong. Switching
         * either side to an int call would misalign every later field.
         */
        private long deviceId;
        private String deviceName;
        private int proType;
        private int deviceType;
        private int subDeviceType;
        private String deviceLogoURL;
        private String deviceTypeLogoURL;
        private String hardwareId;
        private String shortId;
        private int brandId;
        private String description;
        private String password;
        private int onlineStatus;
        private String meterNo;
        private int deviceFlag;
        private String roomName;
        private int roomId;
        private String deviceStatus;
        private String gatewayMac;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getProType() {
            return proType;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public int getSubDeviceType() {
            return subDeviceType;
        }

        public void setSubDeviceType(int subDeviceType) {
            this.subDeviceType = subDeviceType;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public String getDeviceTypeLogoURL() {
            return deviceTypeLogoURL;
        }

        public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
            this.deviceTypeLogoURL = deviceTypeLogoURL;
        }

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public int getDeviceFlag() {
            return deviceFlag;
        }

        public void setDeviceFlag(int deviceFlag) {
            this.deviceFlag = deviceFlag;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public String getGatewayMac() {
            return gatewayMac;
        }

        public void setGatewayMac(String gatewayMac) {
            this.gatewayMac = gatewayMac;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only case this bitmask
         * reports.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * Writes all nineteen fields in declaration order and does not consult flags. writeString
         * accepts null, and readString gives it back as null. The int and long fields always carry
         * a value, which is 0 when unset. A new field must be added here and at the same position
         * in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.deviceId);
            dest.writeString(this.deviceName);
            dest.writeInt(this.proType);
            dest.writeInt(this.deviceType);
            dest.writeInt(this.subDeviceType);
            dest.writeString(this.deviceLogoURL);
            dest.writeString(this.deviceTypeLogoURL);
            dest.writeString(this.hardwareId);
            dest.writeString(this.shortId);
            dest.writeInt(this.brandId);
            dest.writeString(this.description);
            dest.writeString(this.password);
            dest.writeInt(this.onlineStatus);
            dest.writeString(this.meterNo);
            dest.writeInt(this.deviceFlag);
            dest.writeString(this.roomName);
            dest.writeInt(this.roomId);
            dest.writeString(this.deviceStatus);
            dest.writeString(this.gatewayMac);
        }

        /**
         * Leaves strings null and numbers 0, so an empty entry can be built and then filled
         * through setters.
         */
        public SmartLockListBean() { }

        /**
         * Rebuilds an entry by reading the Parcel in exactly the order writeToParcel wrote it:
         * long, string, three ints, four strings, int, two strings, int, string, int, string, int,
         * two strings. Reading one value out of order shifts every later read onto the wrong
         * field.
         */
        protected SmartLockListBean(Parcel in) {
            this.deviceId = in.readLong();
            this.deviceName = in.readString();
            this.proType = in.readInt();
            this.deviceType = in.readInt();
            this.subDeviceType = in.readInt();
            this.deviceLogoURL = in.readString();
            this.deviceTypeLogoURL = in.readString();
            this.hardwareId = in.readString();
            this.shortId = in.readString();
            this.brandId = in.readInt();
            this.description = in.readString();
            this.password = in.readString();
            this.onlineStatus = in.readInt();
            this.meterNo = in.readString();
            this.deviceFlag = in.readInt();
            this.roomName = in.readString();
            this.roomId = in.readInt();
            this.deviceStatus = in.readString();
            this.gatewayMac = in.readString();
        }

        /**
         * Android looks up this public static field by name to unmarshal entries, for example when
         * a list of them is read back from an Intent extra or a Bundle.
         */
        public static final Creator<SmartLockListBean> CREATOR = new Creator<SmartLockListBean>() {
            @Override
            public SmartLockListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, so the read order is defined in one place
                // only.
                return new SmartLockListBean(source);
            }

            @Override
            public SmartLockListBean[] newArray(int size) {
                // Returns an array of nulls of the requested length, which the platform then fills
                // when it reads a typed array.
                return new SmartLockListBean[size];
            }
        };
    }
}
