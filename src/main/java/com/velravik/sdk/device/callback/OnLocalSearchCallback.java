/*
 * Receives a local search result number together with the device that was found.
 */
package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

public interface OnLocalSearchCallback {
    void onDeviceSearched(int result, LocalDevice device);
}
