/*
 * Holds one device row (id, name, logo URL and a checked flag) for an expandable, multi-type list
 * adapter; every field is plain mutable state, set in the constructor and through setters.
 */
package com.melteren.watermeter.family.device.activity.product.bean.manager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeviceItem extends AbstractExpandableItem implements MultiItemEntity {
	private String deviceName;
	private long deviceId;
	private String deviceTypeLogoURL;
	private boolean isCheck;
	
	public DeviceItem(long deviceId, String deviceName, String deviceTypeLogoURL, boolean isCheck) {
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.deviceTypeLogoURL = deviceTypeLogoURL;
		this.isCheck = isCheck;
	}
	
	public long getDeviceId() {
		return deviceId;
	}
	
	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}
	
	public String getDeviceTypeLogoURL() {
		return deviceTypeLogoURL;
	}
	
	public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
		this.deviceTypeLogoURL = deviceTypeLogoURL;
	}
	
	public String getDeviceName() {
		return deviceName;
	}
	
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	public boolean isCheck() {
		return isCheck;
	}
	
	public void setCheck(boolean check) {
		isCheck = check;
	}
	
	/**
	 * The adapter reads this fixed value 1 to pick the row layout, so every DeviceItem shows with
	 * the same view type.
	 */
	@Override
	public int getItemType() {
		return 1;
	}
	
	/**
	 * The fixed depth 2 puts every DeviceItem at the same nesting level in the expandable list.
	 */
	@Override
	public int getLevel() {
		return 2;
	}
}
