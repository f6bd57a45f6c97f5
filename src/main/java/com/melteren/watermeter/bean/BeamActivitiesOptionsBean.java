/*
 * Serializable option entry with a title and a selection flag; the flag starts false and changes
 * only through setCurrentSelected.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class BeamActivitiesOptionsBean implements Serializable {
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 是否当前选中
	 */
	private boolean isCurrentSelected = false;

	public BeamActivitiesOptionsBean(String title) {
		this.title = title;
	}

	public boolean isCurrentSelected() {
		return isCurrentSelected;
	}

	/**
	 * The setter drops the is prefix, so the property reads as currentSelected.
	 */
	public void setCurrentSelected(boolean isCurrentSelected) {
		this.isCurrentSelected = isCurrentSelected;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
