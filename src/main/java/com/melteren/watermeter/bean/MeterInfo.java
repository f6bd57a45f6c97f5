/*
 * Meter status and billing snapshot that can cross Android component boundaries as a Parcelable.
 * The outer bean holds device, reading and balance fields, and the nested ReResult holds pricing
 * strings; each level writes and reads only its own fields. The Parcel constructor reads values in
 * exactly the order writeToParcel writes them, and ReResult is embedded through writeParcelable
 * and readParcelable, so one parcel contains both. Values inherited from BaseResultBean are not
 * part of what writeToParcel writes.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterInfo extends BaseResultBean implements Parcelable {
    private String deviceName;
    private String meterNo;
    private String hardwareId;
    private String address;
    private int meterType;
    private String deviceLogoURL;
    /**
     * batteryStatus, magneticStatus and valveStatus are plain ints that read as 0 until set;
     * nothing here maps them to named states.
     */
    private int batteryStatus;
    private int magneticStatus;
    private int valveStatus;
    /**
     * The accessors are geteCode and seteCode, with a lowercase e after get and set.
     */
    private String eCode;
    /**
     * Readings, amounts and the query date are strings, so this bean does no arithmetic or date
     * handling.
     */
    private String lastMonthCode;
    private String thisMonthCode;
    private String thisMonthAmount;
    private String queryDate;
    private String remainAmount;
    private int isReadMeter;
    private String readMeterMessage;
    /**
     * Nested pricing data; it may be null, and a null comes back as null after the parcel round
     * trip.
     */
    private ReResult reResult;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getMagneticStatus() {
        return magneticStatus;
    }

    public void setMagneticStatus(int magneticStatus) {
        this.magneticStatus = magneticStatus;
    }

    public int getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(int valveStatus) {
        this.valveStatus = valveStatus;
    }

    public String geteCode() {
        return eCode;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }

    public String getLastMonthCode() {
        return lastMonthCode;
    }

    public void setLastMonthCode(String lastMonthCode) {
        this.lastMonthCode = lastMonthCode;
    }

    public String getThisMonthCode() {
        return thisMonthCode;
    }

    public void setThisMonthCode(String thisMonthCode) {
        this.thisMonthCode = thisMonthCode;
    }

    public String getThisMonthAmount() {
        return thisMonthAmount;
    }

    public void setThisMonthAmount(String thisMonthAmount) {
        this.thisMonthAmount = thisMonthAmount;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public int getIsReadMeter() {
        return isReadMeter;
    }

    public void setIsReadMeter(int isReadMeter) {
        this.isReadMeter = isReadMeter;
    }

    public String getReadMeterMessage() {
        return readMeterMessage;
    }

    public void setReadMeterMessage(String readMeterMessage) {
        this.readMeterMessage = readMeterMessage;
    }

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    /**
     * Builds an empty bean to be filled through setters; the Parcel constructor below is used only
     * through CREATOR.
     */
    public MeterInfo() {
    }

    /**
     * A Parcel has no field names, so the order of reads is the only contract with writeToParcel.
     * Writes go deviceName, meterNo, hardwareId, address, then meterType as an int; if meterType's
     * readInt moved before address, it would read the start of address's data, and every later
     * field would shift onto its neighbour's value.
     */
    protected MeterInfo(Parcel in) {
        deviceName = in.readString();
        meterNo = in.readString();
        hardwareId = in.readString();
        address = in.readString();
        meterType = in.readInt();
        deviceLogoURL = in.readString();
        batteryStatus = in.readInt();
        magneticStatus = in.readInt();
        valveStatus = in.readInt();
        eCode = in.readString();
        lastMonthCode = in.readString();
        thisMonthCode = in.readString();
        thisMonthAmount = in.readString();
        queryDate = in.readString();
        remainAmount = in.readString();
        isReadMeter = in.readInt();
        readMeterMessage = in.readString();
        // Passing ReResult's own class loader lets the nested class be found even when the parcel
        // is read where the default loader does not know app classes.
        reResult = in.readParcelable(ReResult.class.getClassLoader());
    }

    /**
     * Must mirror the Parcel constructor field by field, so a new field needs a write here and a
     * read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(meterNo);
        dest.writeString(hardwareId);
        dest.writeString(address);
        dest.writeInt(meterType);
        dest.writeString(deviceLogoURL);
        dest.writeInt(batteryStatus);
        dest.writeInt(magneticStatus);
        dest.writeInt(valveStatus);
        dest.writeString(eCode);
        dest.writeString(lastMonthCode);
        dest.writeString(thisMonthCode);
        dest.writeString(thisMonthAmount);
        dest.writeString(queryDate);
        dest.writeString(remainAmount);
        dest.writeInt(isReadMeter);
        dest.writeString(readMeterMessage);
        // flags is passed on so the nested ReResult is written in the same context as its parent.
        dest.writeParcelable(reResult, flags);
    }

    /**
     * 0 means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances, so
     * renaming it or making it non-static makes unparcelling fail.
     */
    public static final Creator<MeterInfo> CREATOR = new Creator<MeterInfo>() {
        @Override
        public MeterInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order is kept in one place.
            return new MeterInfo(in);
        }

        @Override
        public MeterInfo[] newArray(int size) {
            return new MeterInfo[size];
        }
    };

    /**
     * Pricing block made only of strings, written and read in one fixed order so it can sit inside
     * a MeterInfo parcel or travel on its own.
     */
    public static class ReResult implements Parcelable {
        /**
         * All sixteen values are strings and may be null; nothing here parses or checks them.
         */
        private String P_Name;
        private String P_Base1;
        private String P_PriceRate;
        private String AK_Name;
        private String P_LimitMoney;
        private String P_Other1;
        private String P_Price1;
        private String P_Ton3;
        private String meteringUnit;
        private String timeUnit;
        private String P_Ton1;
        private String P_Base2;
        private String P_Price2;
        private String P_Ton2;
        private String P_Base3;
        private String P_Price3;

        public String getP_Name() {
            return P_Name;
        }

        public void setP_Name(String P_Name) {
            this.P_Name = P_Name;
        }

        public String getP_Base1() {
            return P_Base1;
        }

        public void setP_Base1(String P_Base1) {
            this.P_Base1 = P_Base1;
        }

        public String getP_PriceRate() {
            return P_PriceRate;
        }

        public void setP_PriceRate(String P_PriceRate) {
            this.P_PriceRate = P_PriceRate;
        }

        public String getAK_Name() {
            return AK_Name;
        }

        public void setAK_Name(String AK_Name) {
            this.AK_Name = AK_Name;
        }

        public String getP_LimitMoney() {
            return P_LimitMoney;
        }

        public void setP_LimitMoney(String P_LimitMoney) {
            this.P_LimitMoney = P_LimitMoney;
        }

        public String getP_Other1() {
            return P_Other1;
        }

        public void setP_Other1(String P_Other1) {
            this.P_Other1 = P_Other1;
        }

        public String getP_Price1() {
            return P_Price1;
        }

        public void setP_Price1(String P_Price1) {
            this.P_Price1 = P_Price1;
        }

        public String getP_Ton3() {
            return P_Ton3;
        }

        public void setP_Ton3(String P_Ton3) {
            this.P_Ton3 = P_Ton3;
        }

        public String getMeteringUnit() {
            return meteringUnit;
        }

        public void setMeteringUnit(String meteringUnit) {
            this.meteringUnit = meteringUnit;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        public String getP_Ton1() {
            return P_Ton1;
        }

        public void setP_Ton1(String P_Ton1) {
            this.P_Ton1 = P_Ton1;
        }

        public String getP_Base2() {
            return P_Base2;
        }

        public void setP_Base2(String P_Base2) {
            this.P_Base2 = P_Base2;
        }

        public String getP_Price2() {
            return P_Price2;
        }

        public void setP_Price2(String P_Price2) {
            this.P_Price2 = P_Price2;
        }

        public String getP_Ton2() {
            return P_Ton2;
        }

        public void setP_Ton2(String P_Ton2) {
            this.P_Ton2 = P_Ton2;
        }

        public String getP_Base3() {
            return P_Base3;
        }

        public void setP_Base3(String P_Base3) {
            this.P_Base3 = P_Base3;
        }

        public String getP_Price3() {
            return P_Price3;
        }

        public void setP_Price3(String P_Price3) {
            this.P_Price3 = P_Price3;
        }

        /**
         * Builds an empty block to be filled through setters.
         */
        public ReResult() {
        }

        /**
         * The order does not follow the number suffixes (P_Ton3 comes before P_Ton1), and it must
         * match writeToParcel exactly. Because every value is a string, a swapped pair does not
         * fail: if the reads of P_Ton1 and P_Ton3 were exchanged, each field would quietly receive
         * the other's value.
         */
        protected ReResult(Parcel in) {
            P_Name = in.readString();
            P_Base1 = in.readString();
            P_PriceRate = in.readString();
            AK_Name = in.readString();
            P_LimitMoney = in.readString();
            P_Other1 = in.readString();
            P_Price1 = in.readString();
            P_Ton3 = in.readString();
            meteringUnit = in.readString();
            timeUnit = in.readString();
            P_Ton1 = in.readString();
            P_Base2 = in.readString();
            P_Price2 = in.readString();
            P_Ton2 = in.readString();
            P_Base3 = in.readString();
            P_Price3 = in.readString();
        }

        /**
         * The same sixteen strings in the same order as the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(P_Name);
            dest.writeString(P_Base1);
            dest.writeString(P_PriceRate);
            dest.writeString(AK_Name);
            dest.writeString(P_LimitMoney);
            dest.writeString(P_Other1);
            dest.writeString(P_Price1);
            dest.writeString(P_Ton3);
            dest.writeString(meteringUnit);
            dest.writeString(timeUnit);
            dest.writeString(P_Ton1);
            dest.writeString(P_Base2);
            dest.writeString(P_Price2);
            dest.writeString(P_Ton2);
            dest.writeString(P_Base3);
            dest.writeString(P_Price3);
        }

        /**
         * 0 because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in MeterInfo, after the class loader passed there has found this
         * class.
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
