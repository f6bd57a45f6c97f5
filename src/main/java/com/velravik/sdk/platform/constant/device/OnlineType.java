/*
 * Device online states with integer codes, plus a lookup from a code back to a state.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
	OFFLINE(0), ONLINE(1), OTHER(2), SUSPEND(3);

	private int num;
	
	/**
	 * Never returns null: 0, 1 and 3 map directly, and any other code, e.g. 2 or 9, gives OTHER.
	 */
	public static OnlineType getOnlineType(int num) {
		if (ONLINE.num == num) {
			return ONLINE;
		} else if (OFFLINE.num == num) {
			return OFFLINE;
		} else if (SUSPEND.num == num) {
			return SUSPEND;
		} else {
			return OTHER;
		}
	}
	
	private OnlineType(int num) {
		this.num = num;
	}
	
	public int getNum() {
		return this.num;
	}
}
