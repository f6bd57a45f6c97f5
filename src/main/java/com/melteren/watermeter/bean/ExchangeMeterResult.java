/*
 * Result bean whose reResult is a single object holding two strings, bluetoothInfo and otherRe;
 * unlike the list results, it carries one entry rather than a list.
 */
package com.melteren.watermeter.bean;

public class ExchangeMeterResult extends BaseResultBean {
	private ReResult reResult;

	public ReResult getReResult() {
		return reResult;
	}

	public void setReResult(ReResult reResult) {
		this.reResult = reResult;
	}

	public static class ReResult {
		private String bluetoothInfo;
		private String otherRe;

		public String getBluetoothInfo() {
			return bluetoothInfo;
		}

		public void setBluetoothInfo(String bluetoothInfo) {
			this.bluetoothInfo = bluetoothInfo;
		}

		public String getOtherRe() {
			return otherRe;
		}

		public void setOtherRe(String otherRe) {
			this.otherRe = otherRe;
		}
	}
}
