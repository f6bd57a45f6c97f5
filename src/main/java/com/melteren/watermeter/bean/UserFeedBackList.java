/*
 * Result wrapper carrying a list of feedback entries, each recording who wrote an opinion, who
 * handled it, the handling status and remark, and dates kept as strings. Each entry is Parcelable:
 * writeToParcel and the Parcel constructor cover the same nine fields in the same order, and
 * CREATOR rebuilds entries from a Parcel.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserFeedBackList extends BaseResultBean {

    /**
     * Null until setReResult is called; the getter returns the stored list itself.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * Only the fields declared here go into the parcel; any state inherited from BaseLoadMoreBean
     * is not written, so a rebuilt entry has that part exactly as the superclass no-argument
     * constructor leaves it.
     */
    public static class ReResultBean extends BaseLoadMoreBean implements Parcelable {

        private int id;
        private int handleUser;
        private String userName;
        private String opinion;
        private String createDate;
        private String handleRemark;
        private int handleStatus;
        private String mobile;
        private String handleDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHandleUser() {
            return handleUser;
        }

        public void setHandleUser(int handleUser) {
            this.handleUser = handleUser;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getHandleRemark() {
            return handleRemark;
        }

        public void setHandleRemark(String handleRemark) {
            this.handleRemark = handleRemark;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHandleDate() {
            return handleDate;
        }

        public void setHandleDate(String handleDate) {
            this.handleDate = handleDate;
        }

        /**
         * Zero means the flattened data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write sequence: int id, int handleUser, four strings (userName through
            // handleRemark), int handleStatus, then mobile and handleDate as strings. The
            // constructor below reads exactly this sequence, so any new field must be added at the
            // same position in both.
            dest.writeInt(this.id);
            dest.writeInt(this.handleUser);
            dest.writeString(this.userName);
            dest.writeString(this.opinion);
            dest.writeString(this.createDate);
            dest.writeString(this.handleRemark);
            dest.writeInt(this.handleStatus);
            dest.writeString(this.mobile);
            dest.writeString(this.handleDate);
        }

        public ReResultBean() {
        }

        /**
         * Implicitly calls the superclass no-argument constructor before reading; strings written
         * as null come back as null.
         */
        protected ReResultBean(Parcel in) {
            this.id = in.readInt();
            this.handleUser = in.readInt();
            this.userName = in.readString();
            this.opinion = in.readString();
            this.createDate = in.readString();
            this.handleRemark = in.readString();
            this.handleStatus = in.readInt();
            this.mobile = in.readString();
            this.handleDate = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild entries; newArray supplies
         * typed arrays.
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
