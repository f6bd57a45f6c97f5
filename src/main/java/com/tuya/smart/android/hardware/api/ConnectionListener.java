package com.tuya.smart.android.hardware.api;

import com.tuya.smart.android.hardware.bean.HgwMessage;

/**
 * TCP connections to devices: connected, closed, and the messages they send.
 */
public interface ConnectionListener {
    void onConnected(String deviceId);

    void onDisconnected(String deviceId);

    void onReceive(String deviceId, HgwMessage message);
}
