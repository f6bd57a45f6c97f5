/*
 * Result holding a list of ReResultBean entries, each with eighteen fields that are mostly strings
 * plus three ints. Only the entries implement Parcelable; the outer LifeBanner does not, so it is
 * the list items that can be written to and read back from an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order, and CREATOR connects
 * the two when Android rebuilds an entry.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LifeBanner extends BaseResultBean {


    /**
     * Stays null until set, so callers must check for null before iterating.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * Each entry can be written to a Parcel on its own, for example in an Intent extra or a
     * Bundle, and rebuilt through CREATOR.
     */
    public static class ReResultBean implements Parcelable{

        /**
         * The int fields createUserId, id and resourceType default to 0 when never set, so 0
         * cannot be told apart from missing; the string fields default to null.
         */
        private int createUserId;
        private String validStartTime;
        private String putPlatformName;
        private String putTimes;
        private String resourceDescribe;
        private String advertTypeName;
        private String createUserName;
        private String advertType;
        private String resourceUrl;
        private String validEndTime;
        private String createTime;
        private String putTargetId;
        private int id;
        private String resourceLink;
        private String putPlatform;
        private String resourceTypeName;
        private int resourceType;
        private String putTargetName;

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }

        public String getPutPlatformName() {
            return putPlatformName;
        }

        public void setPutPlatformName(String putPlatformName) {
            this.putPlatformName = putPlatformName;
        }

        public String getPutTimes() {
            return putTimes;
        }

        public void setPutTimes(String putTimes) {
            this.putTimes = putTimes;
        }

        public String getResourceDescribe() {
            return resourceDescribe;
        }

        public void setResourceDescribe(String resourceDescribe) {
            this.resourceDescribe = resourceDescribe;
        }

        public String getAdvertTypeName() {
            return advertTypeName;
        }

        public void setAdvertTypeName(String advertTypeName) {
            this.advertTypeName = advertTypeName;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getAdvertType() {
            return advertType;
        }

        public void setAdvertType(String advertType) {
            this.advertType = advertType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPutTargetId() {
            return putTargetId;
        }

        public void setPutTargetId(String putTargetId) {
            this.putTargetId = putTargetId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getResourceLink() {
            return resourceLink;
        }

        public void setResourceLink(String resourceLink) {
            this.resourceLink = resourceLink;
        }

        public String getPutPlatform() {
            return putPlatform;
        }

        public void setPutPlatform(String putPlatform) {
            this.putPlatform = putPlatform;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getPutTargetName() {
            return putTargetName;
        }

        public void setPutTargetName(String putTargetName) {
            this.putTargetName = putTargetName;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the entry holds no file descriptors or other special objects that
            // Parcelable needs to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all eighteen fields in a fixed order, with ints at positions 1, 13 and 17 and
            // strings everywhere else. The Parcel constructor reads them back by position alone,
            // so adding, removing or reordering a field here without the same change there shifts
            // every later value into the wrong field.
            dest.writeInt(this.createUserId);
            // Parcel.writeString accepts null, and readString later returns null for it, so unset
            // string fields survive the round trip.
            dest.writeString(this.validStartTime);
            dest.writeString(this.putPlatformName);
            dest.writeString(this.putTimes);
            dest.writeString(this.resourceDescribe);
            dest.writeString(this.advertTypeName);
            dest.writeString(this.createUserName);
            dest.writeString(this.advertType);
            dest.writeString(this.resourceUrl);
            dest.writeString(this.validEndTime);
            dest.writeString(this.createTime);
            dest.writeString(this.putTargetId);
            dest.writeInt(this.id);
            dest.writeString(this.resourceLink);
            dest.writeString(this.putPlatform);
            dest.writeString(this.resourceTypeName);
            dest.writeInt(this.resourceType);
            dest.writeString(this.putTargetName);
        }

        /**
         * Needed explicitly because declaring the Parcel constructor removes Java's implicit
         * no-argument constructor.
         */
        public ReResultBean() {
        }

        /**
         * Mirrors writeToParcel read for read. For example, the 13th read is readInt into id
         * because the 13th write was writeInt(this.id); a readString there would misread the data
         * and corrupt every field after it.
         */
        protected ReResultBean(Parcel in) {
            this.createUserId = in.readInt();
            this.validStartTime = in.readString();
            this.putPlatformName = in.readString();
            this.putTimes = in.readString();
            this.resourceDescribe = in.readString();
            this.advertTypeName = in.readString();
            this.createUserName = in.readString();
            this.advertType = in.readString();
            this.resourceUrl = in.readString();
            this.validEndTime = in.readString();
            this.createTime = in.readString();
            this.putTargetId = in.readString();
            this.id = in.readInt();
            this.resourceLink = in.readString();
            this.putPlatform = in.readString();
            this.resourceTypeName = in.readString();
            this.resourceType = in.readInt();
            this.putTargetName = in.readString();
        }

        /**
         * Android finds this field by reflection under the exact name CREATOR, and it must be
         * public static final for unparceling to work.
         */
        public static final Creator<ReResultBean> CREATOR = new Creator<ReResultBean>() {
            @Override
            public ReResultBean createFromParcel(Parcel source) {
                // Hands the parcel to the protected constructor, which consumes the fields in
                // write order.
                return new ReResultBean(source);
            }

            @Override
            public ReResultBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; Android fills
                // them when unparceling arrays.
                return new ReResultBean[size];
            }
        };
    }
}
