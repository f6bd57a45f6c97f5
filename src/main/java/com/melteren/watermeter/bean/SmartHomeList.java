/*
 * Result wrapper carrying a list of homes, where each home can be flattened into an Android Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor walk the same ten fields in the
 * same order, and CREATOR is how the framework reaches that constructor. The outer wrapper and its
 * list are not Parcelable themselves.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SmartHomeList extends BaseResultBean {

    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<SmartHome> smartHomeList;

    public List<SmartHome> getSmartHomeList() {
        return smartHomeList;
    }

    public void setSmartHomeList(List<SmartHome> smartHomeList) {
        this.smartHomeList = smartHomeList;
    }

    /**
     * Beyond its accessors, SmartHome only adds Parcelable support; anything held by the
     * BaseRequestBean superclass is not written to the parcel, so it does not survive a parcel
     * round trip.
     */
    public static class SmartHome extends BaseRequestBean implements Parcelable{

        private int homeId;
        private String homeName;
        private String homeLogoURL;
        private String homeProvince;
        private String homeCity;
        private int homeStyle;
        private int roomCount;
        private int deviceCount;
        private int creatorId;
        private String createTime;

        public int getHomeId() {
            return homeId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getHomeLogoURL() {
            return homeLogoURL;
        }

        public void setHomeLogoURL(String homeLogoURL) {
            this.homeLogoURL = homeLogoURL;
        }

        public String getHomeProvince() {
            return homeProvince;
        }

        public void setHomeProvince(String homeProvince) {
            this.homeProvince = homeProvince;
        }

        public String getHomeCity() {
            return homeCity;
        }

        public void setHomeCity(String homeCity) {
            this.homeCity = homeCity;
        }

        public int getHomeStyle() {
            return homeStyle;
        }

        public void setHomeStyle(int homeStyle) {
            this.homeStyle = homeStyle;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Zero tells the framework the flattened data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is a contract: the Parcel constructor must read the same types in
            // the same sequence (int homeId, four strings, four ints, then createTime). A new
            // field has to go in at the same position in both places, or every later value is read
            // misaligned.
            dest.writeInt(this.homeId);
            dest.writeString(this.homeName);
            dest.writeString(this.homeLogoURL);
            dest.writeString(this.homeProvince);
            dest.writeString(this.homeCity);
            dest.writeInt(this.homeStyle);
            dest.writeInt(this.roomCount);
            dest.writeInt(this.deviceCount);
            dest.writeInt(this.creatorId);
            dest.writeString(this.createTime);
        }

        public SmartHome() {
        }

        /**
         * Reads back what writeToParcel wrote; being protected, it is reached from outside the
         * package and subclasses only through CREATOR. Strings written as null come back as null.
         */
        protected SmartHome(Parcel in) {
            this.homeId = in.readInt();
            this.homeName = in.readString();
            this.homeLogoURL = in.readString();
            this.homeProvince = in.readString();
            this.homeCity = in.readString();
            this.homeStyle = in.readInt();
            this.roomCount = in.readInt();
            this.deviceCount = in.readInt();
            this.creatorId = in.readInt();
            this.createTime = in.readString();
        }

        /**
         * Android finds this public static field by name to rebuild SmartHome instances; newArray
         * supplies typed arrays for parcelled collections.
         */
        public static final Creator<SmartHome> CREATOR = new Creator<SmartHome>() {
            @Override
            public SmartHome createFromParcel(Parcel source) {
                return new SmartHome(source);
            }

            @Override
            public SmartHome[] newArray(int size) {
                return new SmartHome[size];
            }
        };
    }
}
