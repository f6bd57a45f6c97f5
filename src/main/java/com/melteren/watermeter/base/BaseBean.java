/*
 * Gives every subclass a toJsonString method that serializes its fields with a new Gson.
 */
package com.melteren.watermeter.base;

import com.google.gson.Gson;

public class BaseBean {
	public String toJsonString() {
		return new Gson().toJson(this);
	}
}
