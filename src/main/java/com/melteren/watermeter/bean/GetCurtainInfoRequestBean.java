package com.melteren.watermeter.bean;

/**
 * Asks the server for a curtain's state (smartCurtain info).
 */
public class GetCurtainInfoRequestBean extends BaseRequestBean {

	private long deviceId;

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}
}
