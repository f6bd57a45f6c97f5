/*
 * Callbacks for status, results, login and device-list outcomes; LockKeyManager keys its listener
 * map by these objects.
 */
package com.dh.bluelock.net;

import com.dh.bluelock.listener.ListenerKey;

import java.util.List;

public interface ResultListener extends ListenerKey {
	void onStatus(int status);
	void onResult(int code, int value, String deviceId);

    void onLoginResult(int resultCode, String token);
	void onDeviceListResult(int resultCode, List deviceList);
}
