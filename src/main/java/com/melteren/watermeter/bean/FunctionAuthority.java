/*
 * Parcelable pair of permission flags, one for forcing a valve open and one for changing a meter
 * number; both are false by default.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionAuthority implements Parcelable {
	private boolean forceOpenValve;

	public boolean isForceOpenValve() {
		return forceOpenValve;
	}

	public void setForceOpenValve(boolean forceOpenValve) {
		this.forceOpenValve = forceOpenValve;
	}

	private boolean modifyMeterNum;
	public boolean isModifyMeterNum() {
		return modifyMeterNum;
	}

	public void setModifyMeterNum(boolean modifyMeterNum) {
		this.modifyMeterNum = modifyMeterNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each flag is written as one byte, 1 for true and 0 for false, with forceOpenValve first
		// and modifyMeterNum second.
		dest.writeByte(this.forceOpenValve ? (byte) 1 : (byte) 0);
		dest.writeByte(this.modifyMeterNum ? (byte) 1 : (byte) 0);
	}

	/**
	 * Explicit no-argument constructor, needed because the Parcel constructor suppresses the
	 * implicit one.
	 */
	public FunctionAuthority() {
	}

	protected FunctionAuthority(Parcel in) {
		// Any nonzero byte reads back as true, and the reads must follow the same order as the
		// writes above.
		this.forceOpenValve = in.readByte() != 0;
		this.modifyMeterNum = in.readByte() != 0;
	}

	public static final Parcelable.Creator<FunctionAuthority> CREATOR = new Parcelable.Creator<FunctionAuthority>() {
		@Override
		public FunctionAuthority createFromParcel(Parcel source) {
			return new FunctionAuthority(source);
		}

		@Override
		public FunctionAuthority[] newArray(int size) {
			return new FunctionAuthority[size];
		}
	};
}
