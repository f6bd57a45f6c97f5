/*
 * Holds one device record as a mutable bean: each field is written through its setter and read
 * back through its getter, with no checks or conversions in between, and toString renders every
 * field into one line of text. The class keeps no state beyond its own fields and needs no call
 * order. Fields never set stay null, except the primitive type, which stays 0. Because it
 * implements Serializable with a fixed version id, instances can be written and read back by Java
 * serialization while the field layout stays compatible.
 */
package com.briririo.cameramodule.model;

import java.io.Serializable;

public class DeviceModel implements Serializable {
	/**
	 * Fixed at 1, so Java serialization treats objects written before and after a field change as
	 * the same class version. Reading an older object after a field was added leaves that field at
	 * its default, while changing a field's type makes the read fail.
	 */
	public static final long serialVersionUID = 1L;
	
	//未共享
	public static final int NOTSHARE = 0;
	//共享他人
	public static final int SHAREDIN = 1;
	//共享已被他人接收
	public static final int SHAREDWAIT = 2;
	
	public String getAccess_token() {
		return access_token;
	}
	/**
	 * Integer getters such as this one return null for a field that was never set. Assigning the
	 * result to an int unboxes it and throws NullPointerException in that case.
	 */
	public Integer getAudioChannel() {
		return audioChannel;
	}
	public String getBindTime() {
		return bindTime;
	}
	public String getBtAddress() {
		return btAddress;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getDeviceFamilyName() {
		return deviceFamilyName;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getDevicePassword() {
		return devicePassword;
	}
	public String getDeviceSnapshot() {
		return deviceSnapshot;
	}
	public String getDeviceVersion() {
		return deviceVersion;
	}
	public Integer getDst() {
		return dst;
	}
	public String getEmail() {
		return email;
	}
	public String getFamilyId() {
		return familyId;
	}

	public String getFeatureCode() {
		return featureCode;
	}
	public String getGatewayDeviceId() {
		return gatewayDeviceId;
	}
	public String getGatewayPid() {
		return gatewayPid;
	}
	public Integer getGuestFlag() {
		return guestFlag;
	}
	public String getIcon() {
		return icon;
	}
	public Integer getInvitationCount() {
		return invitationCount;
	}
	public String getInvitationId() {
		return invitationId;
	}
	public String getInvitations() {
		return invitations;
	}
	public String getInviteDate() {
		return inviteDate;
	}
	public String getMobile() {
		return mobile;
	}
	public String getModelCode() {
		return modelCode;
	}
	public String getModelCodeDetail() {
		return modelCodeDetail;
	}
	public String getModelCodeMain() {
		return modelCodeMain;
	}
	public String getModelCodeSub() {
		return modelCodeSub;
	}
	public String getNickname() {
		return nickname;
	}
	public Integer getOnlineFlag() {
		return onlineFlag;
	}
	public String getPid() {
		return pid;
	}
	public String getPositionResetFlag() {
		return positionResetFlag;
	}
	public String getProdId() {
		return prodId;
	}
	public Integer getPushInterval() {
		return pushInterval;
	}
	public String getQrCode() {
		return qrCode;
	}
	public String getRegion() {
		return region;
	}
	public String getScenePid() {
		return scenePid;
	}
	public String getSnapshot() {
		return snapshot;
	}
	public Integer getStatus() {
		return status;
	}
	/**
	 * Null until set. Any float is stored as given, for example 5.5, and nothing here rounds or
	 * range-checks it.
	 */
	public Float getTimezone() {
		return timezone;
	}
	/**
	 * Unlike the wrapper-typed getters, this returns a primitive int. An unset type therefore
	 * reads as 0 rather than null, and 0 cannot be told apart from an explicitly stored 0.
	 */
	public int getType() {
		return type;
	}
	public String getUnbindTime() {
		return unbindTime;
	}
	public String getUserId() {
		return userId;
	}
	/**
	 * The setters store the reference or value exactly as given, with no validation. Null, empty
	 * or out-of-range input is accepted and later appears unchanged in the getters and in
	 * toString.
	 */
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public void setAudioChannel(Integer audioChannel) {
		this.audioChannel = audioChannel;
	}
	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}
	public void setBtAddress(String btAddress) {
		this.btAddress = btAddress;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setDeviceFamilyName(String deviceFamilyName) {
		this.deviceFamilyName = deviceFamilyName;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setDevicePassword(String devicePassword) {
		this.devicePassword = devicePassword;
	}
	public void setDeviceSnapshot(String deviceSnapshot) {
		this.deviceSnapshot = deviceSnapshot;
	}
	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}
	public void setDst(Integer dst) {
		this.dst = dst;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}
	public void setGatewayDeviceId(String gatewayDeviceId) {
		this.gatewayDeviceId = gatewayDeviceId;
	}
	public void setGatewayPid(String gatewayPid) {
		this.gatewayPid = gatewayPid;
	}
	public void setGuestFlag(Integer guestFlag) {
		this.guestFlag = guestFlag;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setInvitationCount(Integer invitationCount) {
		this.invitationCount = invitationCount;
	}
	public void setInvitationId(String invitationId) {
		this.invitationId = invitationId;
	}
	public void setInvitations(String invitations) {
		this.invitations = invitations;
	}
	public void setInviteDate(String inviteDate) {
		this.inviteDate = inviteDate;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public void setModelCodeDetail(String modelCodeDetail) {
		this.modelCodeDetail = modelCodeDetail;
	}
	public void setModelCodeMain(String modelCodeMain) {
		this.modelCodeMain = modelCodeMain;
	}
	public void setModelCodeSub(String modelCodeSub) {
		this.modelCodeSub = modelCodeSub;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setOnlineFlag(Integer onlineFlag) {
		this.onlineFlag = onlineFlag;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setPositionResetFlag(String positionResetFlag) {
		this.positionResetFlag = positionResetFlag;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public void setPushInterval(Integer pushInterval) {
		this.pushInterval = pushInterval;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setScenePid(String scenePid) {
		this.scenePid = scenePid;
	}
	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTimezone(Float timezone) {
		this.timezone = timezone;
	}
	/**
	 * Takes a primitive int, so callers cannot clear type back to null. Resetting it means writing
	 * 0 explicitly.
	 */
	public void setType(int type) {
		this.type = type;
	}
	public void setUnbindTime(String unbindTime) {
		this.unbindTime = unbindTime;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * The fields from here through snapshot are protected, so subclasses and classes in the same
	 * package can read and write them directly, bypassing the setters. The private fields below
	 * are reachable only through their accessors.
	 */
	protected String access_token;
	protected Integer audioChannel;
	protected String bindTime;
	protected String btAddress;
	protected String city;
	protected String country;
	protected String deviceId;
	protected String deviceName;
	protected String devicePassword;
	protected String deviceVersion;
	protected Integer dst;
	protected String email;
	protected String featureCode;
    protected String gatewayDeviceId;
    protected String gatewayPid;
    protected Integer guestFlag;
    protected Integer invitationCount;
    protected String invitationId;
    protected String invitations;  //主设备的ID
    protected String inviteDate;
    protected String modelCodeMain;
    protected String modelCodeSub;
    protected String modelCodeDetail;
    protected String mobile;
    protected String modelCode;
    protected String nickname;
    protected Integer onlineFlag;
    protected String pid;
    protected Integer pushInterval;
    protected String qrCode;
    protected String region;
    protected Integer status;
    protected String unbindTime;
    protected Float timezone;
    protected String userId;
    protected String snapshot;
    private String deviceSnapshot;
    private int type;
    private String deviceFamilyName; //设备所属家庭名字
    private String familyId; //设备所属的familyId
    private String icon;
    private String scenePid; //设备所属 家庭 （自建） 的PID

    private String prodId;

    private String positionResetFlag;

	/**
	 * Builds the text by plain string concatenation, in an order that differs from the field
	 * declarations. A null field prints as the word null, and String values are wrapped in single
	 * quotes, e.g. deviceName='cam' or deviceName='null'.
	 */
	@Override
	public String toString() {
		// type is an int but is printed inside quotes like the strings, so a type of 2 appears as
		// type='2'. Numeric wrappers such as status print bare, e.g. status=1 or status=null.
		return "DeviceModel{" +
				"access_token='" + access_token + '\'' +
				", pid='" + pid + '\'' +
				", userId='" + userId + '\'' +
				", deviceName='" + deviceName + '\'' +
				", modelCode='" + modelCode + '\'' +
				", qrCode='" + qrCode + '\'' +
				", bindTime='" + bindTime + '\'' +
				", deviceId='" + deviceId + '\'' +
				", devicePassword='" + devicePassword + '\'' +
				", city='" + city + '\'' +
				", region='" + region + '\'' +
				", country='" + country + '\'' +
				", timezone=" + timezone +
				", dst=" + dst +
				", status=" + status +
				", gatewayPid='" + gatewayPid + '\'' +
				", gatewayDeviceId='" + gatewayDeviceId + '\'' +
				", unbindTime='" + unbindTime + '\'' +
				", deviceVersion='" + deviceVersion + '\'' +
				", pushInterval=" + pushInterval +
				", modelCodeMain='" + modelCodeMain + '\'' +
				", modelCodeSub='" + modelCodeSub + '\'' +
				", modelCodeDetail='" + modelCodeDetail + '\'' +
				", invitations='" + invitations + '\'' +
				", invitationCount=" + invitationCount +
				", email='" + email + '\'' +
				", mobile='" + mobile + '\'' +
				", nickname='" + nickname + '\'' +
				", snapshot='" + snapshot + '\'' +
				", guestFlag=" + guestFlag +
				", inviteDate='" + inviteDate + '\'' +
				", invitationId='" + invitationId + '\'' +
				", btAddress='" + btAddress + '\'' +
				", featureCode='" + featureCode + '\'' +
				", onlineFlag=" + onlineFlag +
				", audioChannel=" + audioChannel +
				", scenePid='" + scenePid + '\'' +
				", positionResetFlag='" + positionResetFlag + '\'' +
				", deviceFamilyName='" + deviceFamilyName + '\'' +
				", deviceSnapshot='" + deviceSnapshot + '\'' +
				", icon='" + icon + '\'' +
				", prodId='" + prodId + '\'' +
				", familyId='" + familyId + '\'' +
				", type='" + type + '\'' +
				'}';
	}


}
