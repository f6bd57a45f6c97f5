/*
 * Result wrapper carrying a list of rooms, each of which is Parcelable. A room is built either
 * empty, from all five values at once, or from a Parcel through CREATOR; writeToParcel and the
 * Parcel constructor must keep the same field order for that last path to work.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SmartRoomList extends BaseResultBean {

    private List<SmartRoom> smartRoomList;

    public List<SmartRoom> getSmartRoomList() {
        return smartRoomList;
    }

    public void setSmartRoomList(List<SmartRoom> smartRoomList) {
        this.smartRoomList = smartRoomList;
    }

    /**
     * No superclass besides Object, so the five fields below are the whole state of a room and all
     * of them survive a parcel round trip.
     */
    public static class SmartRoom implements Parcelable{

        private long roomId;
        private String roomName;
        private String roomLogoURL;
        private String roomPictureURL;
        private int deviceCount;

        public SmartRoom() {
        }

        /**
         * Copies all five values as given with no checks; null strings and negative counts are
         * stored unchanged.
         */
        public SmartRoom(long roomId, String roomName, String roomLogoURL, String roomPictureURL, int deviceCount) {
            this.roomId = roomId;
            this.roomName = roomName;
            this.roomLogoURL = roomLogoURL;
            this.roomPictureURL = roomPictureURL;
            this.deviceCount = deviceCount;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomLogoURL() {
            return roomLogoURL;
        }

        public void setRoomLogoURL(String roomLogoURL) {
            this.roomLogoURL = roomLogoURL;
        }

        public String getRoomPictureURL() {
            return roomPictureURL;
        }

        public void setRoomPictureURL(String roomPictureURL) {
            this.roomPictureURL = roomPictureURL;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // roomId is a long written with writeLong, so the constructor must use readLong;
            // reading it as an int would shift every later field. Sequence: long, three strings,
            // int.
            dest.writeLong(this.roomId);
            dest.writeString(this.roomName);
            dest.writeString(this.roomLogoURL);
            dest.writeString(this.roomPictureURL);
            dest.writeInt(this.deviceCount);
        }

        /**
         * Reverses writeToParcel field by field; strings written as null are read back as null.
         */
        protected SmartRoom(Parcel in) {
            this.roomId = in.readLong();
            this.roomName = in.readString();
            this.roomLogoURL = in.readString();
            this.roomPictureURL = in.readString();
            this.deviceCount = in.readInt();
        }

        public static final Parcelable.Creator<SmartRoom> CREATOR = new Parcelable.Creator<SmartRoom>() {
            @Override
            public SmartRoom createFromParcel(Parcel source) {
                return new SmartRoom(source);
            }

            @Override
            public SmartRoom[] newArray(int size) {
                return new SmartRoom[size];
            }
        };
    }
}
