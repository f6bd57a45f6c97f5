/*
 * Result bean carrying a user's profile (login name, nickname, head image URL, sex, address,
 * birthday, signature, qq, mobile, email and userSn) that can also travel through an Android
 * Parcel. writeToParcel writes the eleven fields in a fixed order, and the protected constructor,
 * reached through CREATOR, reads them back in that same order. writeToParcel writes only these
 * eleven fields, so a copy rebuilt from a parcel has any BaseResultBean fields as that class's
 * constructor leaves them.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoResult extends BaseResultBean implements Parcelable {
    private String loginName;
    private String nickname;
    private String headMiddleURL;
    private int sex;
    private String address;
    private String birthday;
    private String signature;
    private String qq;
    private String mobile;
    private String email;
    private String userSn;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadMiddleURL() {
        return headMiddleURL;
    }

    public void setHeadMiddleURL(String headMiddleURL) {
        this.headMiddleURL = headMiddleURL;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public UserInfoResult() {
    }

    /**
     * The read order must match writeToParcel exactly, because each value sits at a fixed
     * position; adding a field to only one of the two methods, for example before sex, makes sex
     * and every later field read from the wrong position.
     */
    protected UserInfoResult(Parcel in) {
        loginName = in.readString();
        nickname = in.readString();
        headMiddleURL = in.readString();
        // sex is the only int, and it sits fourth, after three strings, in both the write and the
        // read.
        sex = in.readInt();
        address = in.readString();
        birthday = in.readString();
        signature = in.readString();
        qq = in.readString();
        mobile = in.readString();
        email = in.readString();
        userSn = in.readString();
    }

    /**
     * flags is not used; every field is written with writeString except sex, which uses writeInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginName);
        dest.writeString(nickname);
        dest.writeString(headMiddleURL);
        dest.writeInt(sex);
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeString(signature);
        dest.writeString(qq);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(userSn);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs a public static final field named CREATOR to rebuild this object from a
     * parcel.
     */
    public static final Creator<UserInfoResult> CREATOR = new Creator<UserInfoResult>() {
        @Override
        public UserInfoResult createFromParcel(Parcel in) {
            return new UserInfoResult(in);
        }

        @Override
        public UserInfoResult[] newArray(int size) {
            return new UserInfoResult[size];
        }
    };
}
