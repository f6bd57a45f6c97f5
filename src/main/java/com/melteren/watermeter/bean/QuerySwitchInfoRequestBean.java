package com.melteren.watermeter.bean;

/**
 * Asks the server for the key states of a wall switch.
 */
public class QuerySwitchInfoRequestBean extends BaseRequestBean {

	private long deviceId;

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}
}
