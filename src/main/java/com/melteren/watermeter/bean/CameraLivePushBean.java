/*
 * Plain holder pairing a hardware id with a room name; it has no base class and no serialization
 * support of its own.
 */
package com.melteren.watermeter.bean;

public class CameraLivePushBean {
	private String hardwareId;
	private String roomName;

	public String getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
