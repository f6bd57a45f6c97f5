/*
 * Request bean for one curtain control call: a device id plus an optional command, level,
 * clear-position and polarity value.
 */
package com.melteren.watermeter.bean;

public class CurtainControlRequestBean extends BaseRequestBean {

	private long deviceId;
	/**
	 * The four settings are boxed Integers so any of them can stay null when it is not part of a
	 * given call, unlike deviceId, which defaults to 0.
	 */
	private Integer command; // 控制指令
	private Integer curtainLevel; // 窗帘位置
	private Integer clearPos; // 清除窗帘百分比
	private Integer setPolarity; // 设置开关帘极性

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public Integer getCommand() {
		return command;
	}

	public void setCommand(Integer command) {
		this.command = command;
	}

	public Integer getCurtainLevel() {
		return curtainLevel;
	}

	public void setCurtainLevel(Integer curtainLevel) {
		this.curtainLevel = curtainLevel;
	}

	public Integer getClearPos() {
		return clearPos;
	}

	public void setClearPos(Integer clearPos) {
		this.clearPos = clearPos;
	}

	public Integer getSetPolarity() {
		return setPolarity;
	}

	public void setSetPolarity(Integer setPolarity) {
		this.setPolarity = setPolarity;
	}

}
