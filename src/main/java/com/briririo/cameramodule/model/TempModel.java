/*
 * Same shape as HumitureModel without humidity and voc: a device id, a type string and one float
 * temperature, with toString rendering them as one line.
 */
package com.briririo.cameramodule.model;

import java.io.Serializable;

//温度设备
public class TempModel implements Serializable {
	public static final long serialVersionUID = 1L;

	private String deviceid;
	public String getDeviceType() {
		return deviceType;
	}
	public String getDeviceid() {
		return deviceid;
	}

	public float getTemperature() {
		return temperature;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}



	/**
	 * The float prints through string concatenation, so 21.5f appears as temperature=21.5 and an
	 * unset value as temperature=0.0.
	 */
	@Override
	public String toString() {
		return "TempModel{" +
				"deviceid='" + deviceid + '\'' +
				", deviceType='" + deviceType + '\'' +
				", temperature=" + temperature +
				'}';
	}

	private String deviceType;



	private float temperature;

}
