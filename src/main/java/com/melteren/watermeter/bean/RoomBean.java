/*
 * Carries a name string and an int resource id through an Android Parcel: writeToParcel writes
 * name, then resId, and CREATOR rebuilds the object through the protected constructor, which reads
 * them back in that same order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A preset room (name and picture resource) offered when a room is added; passed to
 * AddRoomActivity as a parcel.
 */
public class RoomBean implements Parcelable {

    private String name;
    private int resId;

    public RoomBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes, so a new field must go into the same
     * place in both methods or every later value is read from the wrong spot.
     */
    protected RoomBean(Parcel in) {
        name = in.readString();
        resId = in.readInt();
    }

    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel in) {
            return new RoomBean(in);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(resId);
    }
}
