/*
 * A Parcelable holder for a hardware reply: a numeric code, a message text, a sequence number,
 * flags and a byte payload, with public fields plus getters and setters. The Parcel constructor
 * and writeToParcel must stay in step, because Parcel values are read back by position in the
 * order they were written. CREATOR uses that constructor to rebuild instances.
 */
package com.tuya.smart.android.hardware.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HResponse implements Parcelable {
    public int code;
    public String message;
    public int sequence;
    public int flags;
    public byte[] payload;

    /**
     * Reads message, code, sequence and flags in exactly the order writeToParcel writes them, so
     * adding or reordering a field in one place needs the same change in the other.
     */
    public HResponse(Parcel in) {
        message = in.readString();
        code = in.readInt();
        sequence = in.readInt();
        flags = in.readInt();
    }

    public HResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeInt(sequence);
        // this.flags is needed because the parameter named flags hides the field; without it the
        // Parcel write flags would be stored instead.
        dest.writeInt(this.flags);
    }

    public static final Creator<HResponse> CREATOR = new Creator<HResponse>() {
        @Override
        public HResponse createFromParcel(Parcel in) {
            return new HResponse(in);
        }

        @Override
        public HResponse[] newArray(int size) {
            return new HResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

}
