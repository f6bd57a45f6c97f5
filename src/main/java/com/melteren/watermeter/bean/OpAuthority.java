/*
 * Stores sixteen boolean operator rights, each with its own is/set accessor. It can also set any
 * right by its position through reflection. Each right travels through a Parcel as one byte.
 * getMethods resolves the public setters in one fixed order, and setAuth calls the setter at a
 * given index. A caller can cache the array from getMethods and pass it to setAuth every time, so
 * the lookup is not repeated on each call.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 用户权限
 */

public class OpAuthority implements Parcelable {
    /**
     * getMethods pairs each of these rights, in this order, with a public setter named set plus
     * the capitalised field name and taking one boolean. Renaming a field without its setter and
     * its entry in getMethods breaks that lookup.
     */
    public boolean areaRank;
    public boolean userRank;
    public boolean userCtr;
    public boolean modifyCharge;
    public boolean changeCard;
    public boolean changeMeter;
    public boolean destroyed;
    public boolean priceType;
    public boolean freeCharge;
    public boolean changeUser;
    public boolean accountRank;
    public boolean setCard;
    public boolean clearCard;
    public boolean priceRank;
    public boolean meterRank;
    public boolean operatorRank;


    public boolean isAreaRank() {
        return areaRank;
    }

    public boolean isUserRank() {
        return userRank;
    }

    public boolean isUserCtr() {
        return userCtr;
    }

    public boolean isModifyCharge() {
        return modifyCharge;
    }

    public boolean isChangeCard() {
        return changeCard;
    }

    public boolean isChangeMeter() {
        return changeMeter;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isPriceType() {
        return priceType;
    }

    public boolean isFreeCharge() {
        return freeCharge;
    }

    public boolean isChangeUser() {
        return changeUser;
    }

    public boolean isAccountRank() {
        return accountRank;
    }

    public boolean isSetCard() {
        return setCard;
    }

    public boolean isClearCard() {
        return clearCard;
    }

    public boolean isPriceRank() {
        return priceRank;
    }

    public boolean isMeterRank() {
        return meterRank;
    }

    public boolean isOperatorRank() {
        return operatorRank;
    }

    public void setAreaRank(boolean areaRank) {
        this.areaRank = areaRank;
    }

    public void setUserRank(boolean userRank) {
        this.userRank = userRank;
    }

    public void setUserCtr(boolean userCtr) {
        this.userCtr = userCtr;
    }

    public void setModifyCharge(boolean modifyCharge) {
        this.modifyCharge = modifyCharge;
    }

    public void setChangeCard(boolean changeCard) {
        this.changeCard = changeCard;
    }

    public void setChangeMeter(boolean changeMeter) {
        this.changeMeter = changeMeter;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public void setPriceType(boolean priceType) {
        this.priceType = priceType;
    }

    public void setFreeCharge(boolean freeCharge) {
        this.freeCharge = freeCharge;
    }

    public void setChangeUser(boolean changeUser) {
        this.changeUser = changeUser;
    }

    public void setAccountRank(boolean accountRank) {
        this.accountRank = accountRank;
    }

    public void setSetCard(boolean setCard) {
        this.setCard = setCard;
    }

    public void setClearCard(boolean clearCard) {
        this.clearCard = clearCard;
    }

    public void setPriceRank(boolean priceRank) {
        this.priceRank = priceRank;
    }

    public void setMeterRank(boolean meterRank) {
        this.meterRank = meterRank;
    }

    public void setOperatorRank(boolean operatorRank) {
        this.operatorRank = operatorRank;
    }

    /**
     * Leaves every right false.
     */
    public OpAuthority() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one byte per right, 1 for true and 0 for false, in declaration order. For
        // example, a set where only userRank is true writes 0, 1, then fourteen 0 bytes. The
        // Parcel constructor must read the same sixteen bytes in the same order, or every later
        // right would shift to the wrong field.
        dest.writeByte(this.areaRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userCtr ? (byte) 1 : (byte) 0);
        dest.writeByte(this.modifyCharge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changeCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changeMeter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.destroyed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.priceType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.freeCharge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changeUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accountRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.setCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clearCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.priceRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.meterRank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.operatorRank ? (byte) 1 : (byte) 0);
    }

    protected OpAuthority(Parcel in) {
        // Any nonzero byte reads as true, not only 1.
        this.areaRank = in.readByte() != 0;
        this.userRank = in.readByte() != 0;
        this.userCtr = in.readByte() != 0;
        this.modifyCharge = in.readByte() != 0;
        this.changeCard = in.readByte() != 0;
        this.changeMeter = in.readByte() != 0;
        this.destroyed = in.readByte() != 0;
        this.priceType = in.readByte() != 0;
        this.freeCharge = in.readByte() != 0;
        this.changeUser = in.readByte() != 0;
        this.accountRank = in.readByte() != 0;
        this.setCard = in.readByte() != 0;
        this.clearCard = in.readByte() != 0;
        this.priceRank = in.readByte() != 0;
        this.meterRank = in.readByte() != 0;
        this.operatorRank = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OpAuthority> CREATOR = new Parcelable.Creator<OpAuthority>() {
        @Override
        public OpAuthority createFromParcel(Parcel source) {
            return new OpAuthority(source);
        }

        @Override
        public OpAuthority[] newArray(int size) {
            return new OpAuthority[size];
        }
    };

    /**
     * 获取对象方法
     *
     * @return 方法列表
     * @throws Exception
     */
    public Method[] getMethods() throws Exception {
        // Builds one setter per right, at the same index as the field. setAuth indexes
        // this array, so it keeps the declared order of the rights, whatever order
        // getDeclaredFields returns.
        Method[] methods = null;
        // The position in this array is the index setAuth uses. Index 0 is areaRank and index 15
        // is operatorRank, so setAuth(null, 3, true) sets modifyCharge.
        String[] names = {"areaRank", "userRank", "userCtr", "modifyCharge", "changeCard",
                "changeMeter", "destroyed", "priceType", "freeCharge", "changeUser",
                "accountRank", "setCard", "clearCard", "priceRank", "meterRank", "operatorRank"};
        Field[] fields = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            // A name that matches no declared field throws NoSuchFieldException here. getMethods
            // passes that exception to its caller.
            fields[i] = OpAuthority.class.getDeclaredField(names[i]);
        }
        methods = new Method[fields.length];
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            // Turns the field name into its setter name by uppercasing the first letter. For
            // example, "userCtr" becomes "setUserCtr" and "setCard" becomes "setSetCard".
            name = (new StringBuilder()).append("set").
                    append(name.substring(0, 1).toUpperCase()).
                    append(name.substring(1)).toString();
            // getMethod finds only public methods, and it looks for a parameter of primitive
            // boolean type. A setter taking Boolean, or one that is not public, throws
            // NoSuchMethodException.
            methods[i] = OpAuthority.class.getMethod(name, boolean.class);
        }
        return methods;
    }

    /**
     * 设置实体对象
     *
     * @param field       方法数组
     * @param index       方法下标
     * @param auth        设置值
     */
    public void setAuth(Method[] field, int index, boolean auth) {
        try {
            // A null array makes this call run the full reflective lookup again, and the result is
            // not kept for the next call.
            if (field == null)
                field = getMethods();
            // An index outside 0 to 15 throws ArrayIndexOutOfBoundsException. The boolean is
            // autoboxed for invoke. The method at that index runs on this object, whatever it is.
            field[index].invoke(this, auth);
        } catch (Exception e) {
            // A failed lookup, a bad index or a failed invoke is only printed. The right keeps its
            // old value and the caller gets no return value or exception.
            e.printStackTrace();
        }
    }
}
