/*
 * Request bean naming, by its long id, the gateway device that a join-network request targets.
 */
package com.melteren.watermeter.bean;

public class DeviceJoinNetRequest extends BaseRequestBean {
	private long gatewayDeviceId;

	public long getGatewayDeviceId() {
		return gatewayDeviceId;
	}

	public void setGatewayDeviceId(long gatewayDeviceId) {
		this.gatewayDeviceId = gatewayDeviceId;
	}

}
