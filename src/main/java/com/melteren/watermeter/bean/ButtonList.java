/*
 * Serializable pair of a button id and a data code.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class ButtonList implements Serializable {
	public ButtonList() {
		super();
	}

	/**
	 * Sets both fields at once, while the no-argument constructor leaves both null so they can be
	 * filled through the setters.
	 */
	public ButtonList(String buttonId, String dataCode) {
		super();
		this.buttonId = buttonId;
		this.dataCode = dataCode;
	}

	private String buttonId;
	private String dataCode;

	public String getButtonId() {
		return buttonId;
	}

	public void setButtonId(String buttonId) {
		this.buttonId = buttonId;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}
}
