package com.dh.bluelock.net;

import com.dh.bluelock.listener.ListenerKey;

import java.util.List;

public interface ResultListener extends ListenerKey {
	void onStatus(int status);
	void onResult(int paramInt1, int paramInt2, String paramString);

    void onLoginResult(int resultCode, String token);
	void onDeviceListResult(int resultCode, List deviceList);
}
