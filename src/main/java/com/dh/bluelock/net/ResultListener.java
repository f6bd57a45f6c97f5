package com.dh.bluelock.net;

import java.util.List;

public interface ResultListener {
	void onStatus(int status);
	void onResult(int paramInt1, int paramInt2, String paramString);

    void onLoginResult(int resultCode, String token);
	void onDeviceListResult(int resultCode, List deviceList);
}
