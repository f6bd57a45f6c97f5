/*
 * Request bean that sends a push channel id together with an app package name; any common request
 * fields come from BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class BindPushChannelId extends BaseRequestBean {
	private String pushChannelId;
	private String appPackageName;

	public String getPushChannelId() {
		return pushChannelId;
	}

	public void setPushChannelId(String pushChannelId) {
		this.pushChannelId = pushChannelId;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}
}
