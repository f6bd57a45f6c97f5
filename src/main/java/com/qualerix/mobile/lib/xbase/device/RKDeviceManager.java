/*
 * Entry point for device calls. Fetching the device list and unbinding go to the RAPI gateway
 * through RKRapiClient, and their results update the shared cache in DeviceManager2 before the
 * caller's callback runs. The synchronous getters only read that cache. Both requests report a
 * transport failure and a gateway answer with isSuccess false through the same failure method of
 * the callback.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Device calls of the SDK: the account's device list and unbinding, through the RAPI gateway.
 */
public final class RKDeviceManager {

    private static final RKDeviceManager INSTANCE = new RKDeviceManager();

    private RKDeviceManager() {
    }

    public static RKDeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The devices as last loaded.
     */
    public List<RKDevice> getDeviceList() {
        // Returns a copy of the cache without a network call. It stays empty until a list has been
        // loaded or set.
        return DeviceManager2.getInstance().getDevices();
    }

    public RKDevice getCurrentDevice() {
        return DeviceManager2.getInstance().getCurrentDevice();
    }

    public void getDeviceList(final SDKGetDeviceListCallback callback) {
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getDeviceList")
                .setAPIVersion("1.0")
                .build();
        RKRapiClient.getInstance().send(request, new RKRapiResponseCallback() {
            @Override
            public void onSucceed(RKRapiResponse response) {
                // A delivered answer can still be a refusal; its error code and message are passed
                // on unchanged.
                if (!response.isSuccess()) {
                    callback.onGetDeviceListFailed(response.getErrorCode(), response.getErrorMsg());
                    return;
                }
                // The result arrives as JSON text (see RKRapiClient.parse) and is read as a list
                // of RKDevice.
                List<RKDevice> devices = JsonUtils.parseList(response.getStringResult(), RKDevice.class);
                // The cache is updated before the callback, so code reacting to it sees the new
                // list and current device.
                DeviceManager2.getInstance().setDevices(devices);
                List<SDKDevice> result = new ArrayList<>();
                for (RKDevice device : devices) {
                    // Each device is copied into the SDK's own type with its id, type id, name and
                    // online flag.
                    result.add(new SDKDevice(device.getDeviceId(), device.getTypeId(), device.getName(), device.isOnline()));
                }
                callback.onGetDeviceListSucceed(result);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                callback.onGetDeviceListFailed(errorCode, errorMsg);
            }
        });
    }

    public void unbindDevice(final String deviceId, final IUnbindDeviceCallback callback) {
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.unbindDevice")
                .setAPIVersion("1.0")
                .addStringParams("deviceId", deviceId)
                .build();
        RKRapiClient.getInstance().send(request, new RKRapiResponseCallback() {
            @Override
            public void onSucceed(RKRapiResponse response) {
                if (!response.isSuccess()) {
                    callback.onUnbindDeviceFailed(response.getErrorCode(), response.getErrorMsg());
                    return;
                }
                // The cache drops the device only after the gateway confirms. If it was the
                // current device, the first remaining one takes its place.
                DeviceManager2.getInstance().remove(deviceId);
                callback.onUnbindDeviceSucceed();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                callback.onUnbindDeviceFailed(errorCode, errorMsg);
            }
        });
    }
}
