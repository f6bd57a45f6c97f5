/*
 * Receives either the loaded SDKDevice list or an error code with its message.
 */
package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.List;

/**
 * The account's devices.
 */
public interface SDKGetDeviceListCallback {

    void onGetDeviceListSucceed(List<SDKDevice> devices);

    void onGetDeviceListFailed(String errorCode, String errorMsg);
}
