package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * What UdpBroadcastHandler tells: a device was heard.
 */
public interface UdpService {
    void onDeviceFound(HgwBean device);
}
