/*
 * Result payload that carries a list of area records on top of BaseResultBean. Each record, a
 * ReResultBean, holds an area's name, address, user name, two counts, an id and an isChild int.
 * Records can go through a Parcel on their own, though the outer list class does not implement
 * Parcelable here.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OperatorManageAreaList extends BaseResultBean {


    /**
     * Stays null until it is set or filled in; no empty list is created by default.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * An area record whose writeToParcel and Parcel constructor mirror each other field by field.
     */
    public static class ReResultBean implements Parcelable {

        private String areaName;
        private String address;
        private String userName;
        private int areaPayUsersNum;
        private int areaUsersNum;
        private int areaId;
        /**
         * Stored as an int rather than a boolean, and any value is kept as it is.
         */
        private int isChild;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getAreaPayUsersNum() {
            return areaPayUsersNum;
        }

        public void setAreaPayUsersNum(int areaPayUsersNum) {
            this.areaPayUsersNum = areaPayUsersNum;
        }

        public int getAreaUsersNum() {
            return areaUsersNum;
        }

        public void setAreaUsersNum(int areaUsersNum) {
            this.areaUsersNum = areaUsersNum;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public int getIsChild() {
            return isChild;
        }

        public void setIsChild(int isChild) {
            this.isChild = isChild;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the three strings, then the four ints. The Parcel constructor must read them
            // in this order.
            dest.writeString(this.areaName);
            dest.writeString(this.address);
            dest.writeString(this.userName);
            dest.writeInt(this.areaPayUsersNum);
            dest.writeInt(this.areaUsersNum);
            dest.writeInt(this.areaId);
            dest.writeInt(this.isChild);
        }

        /**
         * Leaves the strings null and the four ints at 0.
         */
        public ReResultBean() {
        }

        protected ReResultBean(Parcel in) {
            // A null string written by writeString comes back as null, not as an empty string.
            this.areaName = in.readString();
            this.address = in.readString();
            this.userName = in.readString();
            this.areaPayUsersNum = in.readInt();
            this.areaUsersNum = in.readInt();
            this.areaId = in.readInt();
            this.isChild = in.readInt();
        }

        /**
         * The Parcelable contract requires this public static field named CREATOR.
         */
        public static final Parcelable.Creator<ReResultBean> CREATOR = new Parcelable.Creator<ReResultBean>() {
            @Override
            public ReResultBean createFromParcel(Parcel source) {
                return new ReResultBean(source);
            }

            @Override
            public ReResultBean[] newArray(int size) {
                return new ReResultBean[size];
            }
        };
    }


}
