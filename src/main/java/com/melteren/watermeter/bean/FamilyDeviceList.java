/*
 * Result bean holding a room device list whose entries can be passed between Android components as
 * Parcelables. Each FamilyDevice writes its fields to a Parcel in a fixed order, and its Parcel
 * constructor reads them back in exactly that order, so the two methods must always change
 * together.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyDeviceList extends BaseResultBean {
	/**
	 * Null until set, so callers should expect null as distinct from an empty list.
	 */
	private List<FamilyDevice> roomDeviceList;

	public List<FamilyDevice> getRoomDeviceList() {
		return roomDeviceList;
	}

	public void setRoomDeviceList(List<FamilyDevice> roomDeviceList) {
		this.roomDeviceList = roomDeviceList;
	}

	/**
	 * One device in a room, with its ids, names, logo URLs, type and flag codes, room, status
	 * text, check state and hardware id.
	 */
	public static class FamilyDevice implements Parcelable {
		/**
		 * short id
		 */
		private String shortId;
		/**
		 * 设备ID
		 */
		private long deviceId;
		/**
		 * 设备名称
		 */
		private String deviceName;
		/**
		 * 设备LOGO图标地址
		 */
		private String deviceLogoURL;
		/**
		 * 设备通用类型LOGO图标地址
		 */
		private String deviceTypeLogoURL;
		/**
		 * 设备类型
		 */
		private int deviceType;
		/**
		 * 设备标识
		 */
		private int deviceFlag;
		/**
		 * 房间名称
		 */
		private String roomName;
		/**
		 * 房间ID
		 */
		private long roomId;
		/**
		 * 设备状态
		 */
		private String deviceStatus;

		/**
		 * An int rather than a boolean, parcelled alongside the documented fields.
		 */
		private int checkState;

		private String hardwareId;

		public String getShortId() {
			return shortId;
		}

		public void setShortId(String shortId) {
			this.shortId = shortId;
		}

		public String getHardwareId() {
			return hardwareId;
		}

		public void setHardwareId(String hardwareId) {
			this.hardwareId = hardwareId;
		}

		/**
		 * Sets only roomId and deviceName; every other field keeps its default of 0 or null.
		 */
		public FamilyDevice(long roomId, String deviceName) {
			this.roomId = roomId;
			this.deviceName = deviceName;
		}

		public String getDeviceTypeLogoURL() {
			return deviceTypeLogoURL;
		}

		public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
			this.deviceTypeLogoURL = deviceTypeLogoURL;
		}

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

		public int getDeviceType() {
			return deviceType;
		}

		public void setDeviceType(int deviceType) {
			this.deviceType = deviceType;
		}

		public int getDeviceFlag() {
			return deviceFlag;
		}

		public void setDeviceFlag(int deviceFlag) {
			this.deviceFlag = deviceFlag;
		}

		public String getRoomName() {
			return roomName;
		}

		public void setRoomName(String roomName) {
			this.roomName = roomName;
		}

		public long getRoomId() {
			return roomId;
		}

		public void setRoomId(long roomId) {
			this.roomId = roomId;
		}

		public String getDeviceStatus() {
			return deviceStatus;
		}

		public void setDeviceStatus(String deviceStatus) {
			this.deviceStatus = deviceStatus;
		}

		public int getCheckState() {
			return checkState;
		}

		public void setCheckState(int checkState) {
			this.checkState = checkState;
		}

		@Override
		public int describeContents() {
			// Returns 0 because no file descriptors are written into the parcel.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order is long, three strings, two ints, string, long, string, int, string,
			// and FamilyDevice(Parcel) must read in this same sequence.
			dest.writeLong(this.deviceId);
			dest.writeString(this.deviceName);
			dest.writeString(this.deviceLogoURL);
			dest.writeString(this.deviceTypeLogoURL);
			dest.writeInt(this.deviceType);
			dest.writeInt(this.deviceFlag);
			dest.writeString(this.roomName);
			dest.writeLong(this.roomId);
			dest.writeString(this.deviceStatus);
			dest.writeInt(this.checkState);
			dest.writeString(this.hardwareId);
		}

		/**
		 * Declared explicitly because the other constructors suppress the implicit no-argument
		 * one.
		 */
		public FamilyDevice() {
		}

		/**
		 * Reads the fields in write order; reading one type out of turn would shift every later
		 * value into the wrong field.
		 */
		protected FamilyDevice(Parcel in) {
			this.deviceId = in.readLong();
			this.deviceName = in.readString();
			this.deviceLogoURL = in.readString();
			this.deviceTypeLogoURL = in.readString();
			this.deviceType = in.readInt();
			this.deviceFlag = in.readInt();
			this.roomName = in.readString();
			this.roomId = in.readLong();
			this.deviceStatus = in.readString();
			this.checkState = in.readInt();
			this.hardwareId = in.readString();
		}

		/**
		 * Lets Android rebuild single objects and arrays from a Parcel; the Parcelable contract
		 * requires this public static field to be named CREATOR.
		 */
		public static final Parcelable.Creator<FamilyDevice> CREATOR = new Parcelable.Creator<FamilyDevice>() {
			@Override
			public FamilyDevice createFromParcel(Parcel source) {
				return new FamilyDevice(source);
			}

			@Override
			public FamilyDevice[] newArray(int size) {
				// Returns an array of nulls of the requested size for the framework to fill.
				return new FamilyDevice[size];
			}
		};
	}
}
