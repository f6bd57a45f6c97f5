/*
 * Parcelable bean for a gateway report, holding the device type, hardware id, gateway MAC, short
 * id, type logo URL and type name. It extends BaseBean, so the same object can be rendered as JSON
 * with toJsonString or passed between Android components in a Parcel. Fields go into the parcel in
 * declaration order, and the Parcel constructor reads them back in that same order, so adding a
 * field means changing both methods together.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.base.BaseBean;

public class GatewayPushResult extends BaseBean implements Parcelable {
	private int deviceType;
	private String hardwareId;
	private String gatewayMac;
	private String shortId;
	private String typeLogoURL;
	private String typeName;

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	public String getGatewayMac() {
		return gatewayMac;
	}

	public void setGatewayMac(String gatewayMac) {
		this.gatewayMac = gatewayMac;
	}

	public String getShortId() {
		return shortId;
	}

	public void setShortId(String shortId) {
		this.shortId = shortId;
	}

	public String getTypeLogoURL() {
		return typeLogoURL;
	}

	public void setTypeLogoURL(String typeLogoURL) {
		this.typeLogoURL = typeLogoURL;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is one int followed by five strings; any change here must be mirrored in
		// GatewayPushResult(Parcel).
		dest.writeInt(this.deviceType);
		dest.writeString(this.hardwareId);
		dest.writeString(this.gatewayMac);
		dest.writeString(this.shortId);
		dest.writeString(this.typeLogoURL);
		dest.writeString(this.typeName);
	}

	/**
	 * Explicit no-argument constructor, needed because the Parcel constructor suppresses the
	 * implicit one.
	 */
	public GatewayPushResult() {
	}

	protected GatewayPushResult(Parcel in) {
		// Reads in write order; one misplaced read would shift every later string into the wrong
		// field.
		this.deviceType = in.readInt();
		this.hardwareId = in.readString();
		this.gatewayMac = in.readString();
		this.shortId = in.readString();
		this.typeLogoURL = in.readString();
		this.typeName = in.readString();
	}

	/**
	 * Static CREATOR field that the Parcelable contract requires for rebuilding single instances
	 * and arrays.
	 */
	public static final Parcelable.Creator<GatewayPushResult> CREATOR = new Parcelable.Creator<GatewayPushResult>() {
		@Override
		public GatewayPushResult createFromParcel(Parcel source) {
			return new GatewayPushResult(source);
		}

		@Override
		public GatewayPushResult[] newArray(int size) {
			return new GatewayPushResult[size];
		}
	};
}
