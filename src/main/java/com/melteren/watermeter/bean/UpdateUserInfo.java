/*
 * Request bean with profile data (nickname, head image URL, sex, birth date, userSn, address,
 * signature, qq, email and push channel id) added to BaseRequestBean's fields, each with a plain
 * getter and setter.
 */
package com.melteren.watermeter.bean;

public class UpdateUserInfo extends BaseRequestBean {
    private String nickname;
    private String headImgURL;
    /**
     * An int that defaults to 0 when unset, and nothing here limits which values it may take.
     */
    private int sex;
    /**
     * A free-form String with no format check, unlike the int sex field above.
     */
    private String dateBirth;
    private String userSn;
    private String address;
    private String signature;
    private String qq;
    private String email;
    /**
     * Sent together with the profile fields; if it is never set it stays null, the same as every
     * other string here.
     */
    private String pushChannelId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }
}
