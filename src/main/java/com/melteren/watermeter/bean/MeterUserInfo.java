/*
 * Result bean describing a meter together with its area, price and user details. The outer bean
 * only wraps reResult; the nested ReResult carries the data and implements Parcelable so it can
 * travel across Android components. ReResult writes fourteen values in one fixed order and
 * rebuilds itself by reading them back in that same order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterUserInfo extends BaseResultBean {
    /**
     * Null until set, and the outer bean itself is not Parcelable.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult implements Parcelable {
        /**
         * meterId, deviceType, areaId and userNum are ints that read as 0 until set, which looks
         * the same as an explicit 0.
         */
        private int meterId;
        private int deviceType;
        private String deviceName;
        private String deviceLogoUrl;
        private String meterNo;
        private String macAddress;
        private int areaId;
        private String areaName;
        /**
         * price is text, so no arithmetic or rounding happens here.
         */
        private String price;
        private String userName;
        private String address;
        private String idCard;
        private String mobile;
        private int userNum;

        public int getMeterId() {
            return meterId;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceLogoUrl() {
            return deviceLogoUrl;
        }

        public void setDeviceLogoUrl(String deviceLogoUrl) {
            this.deviceLogoUrl = deviceLogoUrl;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        /**
         * Builds an empty block to be filled through setters.
         */
        public ReResult() {
        }

        /**
         * Reads two ints, four strings, an int, six strings and a final int, which is exactly the
         * write order. If areaId's readInt were dropped, areaName would start reading at the int
         * written for areaId, and every later field down to userNum would take its neighbour's
         * data.
         */
        protected ReResult(Parcel in) {
            meterId = in.readInt();
            deviceType = in.readInt();
            deviceName = in.readString();
            deviceLogoUrl = in.readString();
            meterNo = in.readString();
            macAddress = in.readString();
            areaId = in.readInt();
            areaName = in.readString();
            price = in.readString();
            userName = in.readString();
            address = in.readString();
            idCard = in.readString();
            mobile = in.readString();
            userNum = in.readInt();
        }

        /**
         * Mirror of the Parcel constructor, so any new field needs a matching write here and a
         * read there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(meterId);
            dest.writeInt(deviceType);
            dest.writeString(deviceName);
            dest.writeString(deviceLogoUrl);
            dest.writeString(meterNo);
            dest.writeString(macAddress);
            dest.writeInt(areaId);
            dest.writeString(areaName);
            dest.writeString(price);
            dest.writeString(userName);
            dest.writeString(address);
            dest.writeString(idCard);
            dest.writeString(mobile);
            dest.writeInt(userNum);
        }

        /**
         * 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by the name CREATOR to rebuild ReResult instances from a
         * parcel.
         */
        public static final Creator<ReResult> CREATOR = new Creator<ReResult>() {
            @Override
            public ReResult createFromParcel(Parcel in) {
                return new ReResult(in);
            }

            @Override
            public ReResult[] newArray(int size) {
                return new ReResult[size];
            }
        };
    }
}
