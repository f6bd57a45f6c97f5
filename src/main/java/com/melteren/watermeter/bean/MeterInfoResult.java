/*
 * Result bean whose reResult holds one meter's type, number, address and id card details. Only the
 * nested ReResult implements Parcelable, so that part can be passed across components, while the
 * outer bean cannot be written to a Parcel as it is.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterInfoResult extends BaseResultBean {
    /**
     * Null until set.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    /**
     * A static nested class, so it holds no reference to an outer MeterInfoResult and can be
     * parcelled alone.
     */
    public static class ReResult implements Parcelable {
        private int meterType;
        private String meterNo;
        private String address;
        private String idCard;
        private String idCardName;

        public int getMeterType() {
            return meterType;
        }

        public void setMeterType(int meterType) {
            this.meterType = meterType;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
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

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public ReResult() {
        }

        /**
         * Reads one int and then four strings in the order writeToParcel writes them; if
         * meterType's readInt moved after meterNo's readString, the string's data would be read as
         * the type and every later field would be misaligned.
         */
        protected ReResult(Parcel in) {
            meterType = in.readInt();
            meterNo = in.readString();
            address = in.readString();
            idCard = in.readString();
            idCardName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor: the int first, then meterNo, address,
            // idCard, idCardName.
            dest.writeInt(meterType);
            dest.writeString(meterNo);
            dest.writeString(address);
            dest.writeString(idCard);
            dest.writeString(idCardName);
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Android looks up this field by the name CREATOR when it unparcels this class.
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
