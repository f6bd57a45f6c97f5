/*
 * Serializable description of a device type: a library id, numeric type and category, name and
 * type code, two remote logo URLs, a local logo resource, an access mode and the binding steps
 * text. Fields are plain getter and setter properties with no checks, so any value, including null
 * strings, is accepted as given.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class DeviceType implements Serializable {
	private String libraryId;
	private int deviceType;
	private String typeName;// 类型名称
	private int typeCategory;// 类型分类
	private String typeLogoURL;// 设备LOGO地址
	/**
	 * An int resource id, unlike the URL strings, so it stays 0 until a local image is assigned.
	 */
	private int typeLogoURLLocalRes;// 设备应用LOGO图片（本地）
	/**
	 * A second logo URL, held separately from typeLogoURL and read and written only through its
	 * own accessors.
	 */
	private String tvDeviceLogoURL;// 设备LOGO地址
	private int accessMode;// 接入方式
	private String bindStatement;// 绑定步骤
	private String typeCode;//类型代码
	/**
	 * The only field with a non-default initial value: it starts at -1 so that an unset value can
	 * be told apart from a real 0.
	 */
	private int beamLocalType = -1;

	public String getLibraryId() {
		return libraryId;
	}

	public void setLibraryId(String libraryId) {
		this.libraryId = libraryId;
	}

	public int getBeamLocalType() {
		return beamLocalType;
	}

	public void setBeamLocalType(int beamLocalType) {
		this.beamLocalType = beamLocalType;
	}

	public int getTypeLogoURLLocalRes() {
		return typeLogoURLLocalRes;
	}

	public void setTypeLogoURLLocalRes(int typeLogoURLLocalRes) {
		this.typeLogoURLLocalRes = typeLogoURLLocalRes;
	}

	public String getBindStatement() {
		return bindStatement;
	}

	public void setBindStatement(String bindStatement) {
		this.bindStatement = bindStatement;
	}

	public String getTvDeviceLogoURL() {
		return tvDeviceLogoURL;
	}

	public void setTvDeviceLogoURL(String tvDeviceLogoURL) {
		this.tvDeviceLogoURL = tvDeviceLogoURL;
	}

	public String getTypeLogoURL() {
		return typeLogoURL;
	}

	public void setTypeLogoURL(String typeLogoURL) {
		this.typeLogoURL = typeLogoURL;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getTypeCategory() {
		return typeCategory;
	}

	public void setTypeCategory(int typeCategory) {
		this.typeCategory = typeCategory;
	}

	public int getAccessMode() {
		return accessMode;
	}

	public void setAccessMode(int accessMode) {
		this.accessMode = accessMode;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
}
