/*
 * Holds a user's account, session and profile values together with the currently chosen home, room
 * and device. Everything is read and written through plain accessors with no checks, so each value
 * is whatever the last setter stored.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseBean;

public class UserInfo extends BaseBean {

    /**
     * Held as a string, whereas userId is an int.
     */
    private String tuyaUserId;//涂鸦用户ID

    private long roomId;//房间Id

    /**
     * 账号，邮箱
     */
    private String loginName;

    /**
     * true: 当前房间管理员 false： 当前房间用户
     */
    private boolean isManager;

    /**
     * Capitalized field name; its accessors are getIdCardName and setIdCardName, and the setter
     * assigns without this. because its parameter name differs in case.
     */
    private String IdCardName;

    /**
     * Both are int, while roomId and deviceId are long; storing a long id in one of these needs an
     * explicit cast that can truncate.
     */
    private int userId,homeId;

    private String token;

    /**
     * 用户名
     */
    private String nickname;

    /**
     * 首页模式
     */
    private int homeStyle;

    private String headImgURL;

    private String signature;

    /**
     * 用于区分用户选择的设备类型
     */
    private int deviceType =-1;

    /**
     * 设备Id
     */
    private long deviceId = -1L;

    /**
     * 设备名 或 机号
     */
    private String deviceName;

    private String phoneNumber;

    private String hardwareId;

    /**
     * 水表户号
     */
    private String meterNum;

    private String deviceUrl;

    public String getTuyaUserId() {
        return tuyaUserId;
    }

    public void setTuyaUserId(String tuyaUserId) {
        this.tuyaUserId = tuyaUserId;
    }

    /**
     * roomId has no initializer, so it reads 0 until set, unlike the device fields, which start at
     * -1.
     */
    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }

    public String getIdCardName() {
        return IdCardName;
    }

    public void setIdCardName(String idCardName) {
        IdCardName = idCardName;
    }

    /**
     * Accessors follow the JavaBeans boolean form, isManager and setManager, so bean tools see the
     * property as manager rather than isManager.
     */
    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public String getMeterNum() {
        return meterNum;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public String getDeviceUrl() {
        return deviceUrl;
    }

    public void setDeviceUrl(String deviceUrl) {
        this.deviceUrl = deviceUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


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

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    /**
     * Reads -1 until setDeviceType is called, since the field starts at -1 instead of 0;
     * getDeviceId likewise reads -1L until set.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }
}
