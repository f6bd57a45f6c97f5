/*
 * Result bean with a list of gateways, each carrying a long device id, a name and two logo URLs.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class GatewayListResult extends BaseResultBean {
	/**
	 * Null until set, so callers must tell a missing list apart from an empty one before
	 * iterating.
	 */
	private List<GatewayBean> gatewayList;

	public List<GatewayBean> getGatewayList() {
		return gatewayList;
	}

	public void setGatewayList(List<GatewayBean> gatewayList) {
		this.gatewayList = gatewayList;
	}

	/**
	 * Static nested class, so gateway entries can be built without an enclosing result object.
	 */
	public static class GatewayBean {
		private long deviceId;
		private String deviceName;
		private String deviceLogoURL;
		private String deviceTypeLogoURL;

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

		public String getDeviceLogoURL() {
			return deviceLogoURL;
		}

		public void setDeviceLogoURL(String deviceLogoURL) {
			this.deviceLogoURL = deviceLogoURL;
		}

		public String getDeviceTypeLogoURL() {
			return deviceTypeLogoURL;
		}

		public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
			this.deviceTypeLogoURL = deviceTypeLogoURL;
		}
	}
}
