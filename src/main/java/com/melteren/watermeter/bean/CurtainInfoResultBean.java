package com.melteren.watermeter.bean;

/**
 * A curtain's state: curtainLevel is its position in percent (0 closed, 100 open).
 */
public class CurtainInfoResultBean extends BaseResultBean {

	private int curtainLevel;

	public int getCurtainLevel() {
		return curtainLevel;
	}

	public void setCurtainLevel(int curtainLevel) {
		this.curtainLevel = curtainLevel;
	}
}
