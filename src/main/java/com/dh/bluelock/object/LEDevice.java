/*
 * Holds one scanned lock as a bean whose getters and setters read and write five fields, and moves
 * it between Android components as a Parcelable. writeToParcel writes name, address, deviceId,
 * password and rssi in that order, the Parcel constructor reads them back in the same order, and
 * CREATOR is the entry point Android uses to rebuild the object from a Parcel.
 */
package com.dh.bluelock.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DH lock SDK: one lock as the scan finds it (advertised name, Bluetooth address, the lock's id,
 * signal strength) and the password that its commands carry.
 */
public class LEDevice implements Parcelable {

	private String name;
	private String address;
	private String deviceId;
	private String password;
	private int rssi;

	public LEDevice() {
	}

	/**
	 * The read order must match writeToParcel field by field: swapping two string reads would swap
	 * their values, and moving the int read would shift every read after it.
	 */
	protected LEDevice(Parcel in) {
		name = in.readString();
		address = in.readString();
		deviceId = in.readString();
		password = in.readString();
		rssi = in.readInt();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	@Override
	public String toString() {
		// The password is left out of this text.
		return "LEDevice{name=" + name + ", address=" + address + ", deviceId=" + deviceId + ", rssi=" + rssi + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(deviceId);
		dest.writeString(password);
		dest.writeInt(rssi);
	}

	public static final Creator<LEDevice> CREATOR = new Creator<LEDevice>() {
		@Override
		public LEDevice createFromParcel(Parcel in) {
			return new LEDevice(in);
		}

		@Override
		public LEDevice[] newArray(int size) {
			return new LEDevice[size];
		}
	};
}
