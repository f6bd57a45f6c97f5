package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

/**
 * Outcome of sending the Wi-Fi data to a speaker.
 */
public interface IBinderCallBack {

    void onSendSucceed(BTDeviceBean btDeviceBean);

    void onSendFailed(BTDeviceBean btDeviceBean, BleException exception);
}
