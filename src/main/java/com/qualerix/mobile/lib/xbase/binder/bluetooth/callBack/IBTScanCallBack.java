package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

/**
 * Speakers found by a Bluetooth scan.
 */
public interface IBTScanCallBack {

    void onNewDevicesFound(BTDeviceBean btDeviceBean);
}
