/*
 * Carries one reading from a temperature-humidity device: an id and a type string, float
 * temperature and humidity, and an int voc value. Each is stored and returned unchanged by its
 * setter and getter, and toString joins them into one line of text.
 */
package com.briririo.cameramodule.model;

import java.io.Serializable;

//温湿度设备
public class HumitureModel implements Serializable {
	public static final long serialVersionUID = 1L;

	private String deviceid;
	public String getDeviceType() {
		return deviceType;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public float getHumidity() {
		return humidity;
	}
	public float getTemperature() {
		return temperature;
	}
	public int getVoc() {
		return voc;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public void setHumidity(float humidity) {
		this.humidity = humidity;
	}
	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}
	public void setVoc(int voc) {
		this.voc = voc;
	}


	@Override
	public String toString() {
		return "HumitureModel{" +
				"deviceid='" + deviceid + '\'' +
				", deviceType='" + deviceType + '\'' +
				", temperature=" + temperature +
				", humidity=" + humidity +
				", voc=" + voc +
				'}';
	}

	private String deviceType;



	/**
	 * Primitive readings start at 0, or 0.0 for the floats. An object whose setters were never
	 * called therefore looks the same as a genuine zero reading.
	 */
	private float temperature;
	private float humidity;
	private int voc;
}
