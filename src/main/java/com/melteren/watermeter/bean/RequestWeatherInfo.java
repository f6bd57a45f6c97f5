package com.melteren.watermeter.bean;

import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;

/**
 * Asks for a temperature/humidity sensor's readings; timeFlag chooses the period (0 day, 1 week,
 * 2 month, as TempHumidityDetailsActivity uses it).
 */
public class RequestWeatherInfo extends BaseRequestAlarmBean {

	private int timeFlag;

	public int getTimeFlag() {
		return timeFlag;
	}

	public void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}
}
