package com.melteren.watermeter.bean;

/**
 * Key states of a wall switch: channel0Status is the first key, channel1Status the second; 1 on, 0 off.
 */
public class QuerySwitchInfoResultBean extends BaseResultBean {

	private int channel0Status;
	private int channel1Status;

	public int getChannel0Status() {
		return channel0Status;
	}

	public void setChannel0Status(int channel0Status) {
		this.channel0Status = channel0Status;
	}

	public int getChannel1Status() {
		return channel1Status;
	}

	public void setChannel1Status(int channel1Status) {
		this.channel1Status = channel1Status;
	}
}
