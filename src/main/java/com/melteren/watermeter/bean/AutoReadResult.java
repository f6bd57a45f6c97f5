/*
 * Holds a list of per-meter read results: user name, meter number, address, a read flag, an eCode,
 * a reMain value and a valve status. Unlike the sibling result beans, it does not extend
 * BaseResultBean.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AutoReadResult {
	private List<ReResult> reResult;

	public List<ReResult> getReResult() {
		return reResult;
	}

	public void setReResult(List<ReResult> reResult) {
		this.reResult = reResult;
	}

	public static class ReResult {
		private String userName;
		private String meterNo;
		private String address;
		/**
		 * The read flag and valveStatus are ints rather than booleans, so they hold numeric codes
		 * instead of true or false.
		 */
		private int hasReadMeter;
		private String eCode;
		private String reMain;
		private int valveStatus;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getMeterNo() {
			return meterNo;
		}

		public void setMeterNo(String meterNo) {
			this.meterNo = meterNo;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public int getHasReadMeter() {
			return hasReadMeter;
		}

		public void setHasReadMeter(int hasReadMeter) {
			this.hasReadMeter = hasReadMeter;
		}

		/**
		 * The accessors are spelled geteCode and seteCode rather than getECode, so callers must
		 * use this exact spelling.
		 */
		public String geteCode() {
			return eCode;
		}

		public void seteCode(String eCode) {
			this.eCode = eCode;
		}

		public String getReMain() {
			return reMain;
		}

		public void setReMain(String reMain) {
			this.reMain = reMain;
		}

		public int getValveStatus() {
			return valveStatus;
		}

		public void setValveStatus(int valveStatus) {
			this.valveStatus = valveStatus;
		}
	}
}
