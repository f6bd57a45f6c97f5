/*
 * Sends raw byte payloads to a device and lets the view listen for extended data coming back.
 * sendDanaData looks the device up in DeviceCache, wraps the bytes in a SendDanaDataRequest and
 * sends it through SendDataModel. The result is observed on the Android main thread, where success
 * calls the view's onSendData and an error is only logged. The register and unregister methods
 * pass straight through to the SDK's extended-data dispatcher, keyed by device id.
 */
package com.velravik.video.device.nasdevice.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.nasdevice.model.ISendDataModel;
import com.velravik.video.device.nasdevice.model.SendDataModel;
import com.velravik.video.device.nasdevice.view.ISendDatatView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SendDataPreImpl implements ISendDataPresenter {
    private ISendDataModel sendDataModel;
    private ISendDatatView sendDatatView;

    public SendDataPreImpl(ISendDatatView sendDatatView) {
        this.sendDatatView = sendDatatView;
        sendDataModel = new SendDataModel();
    }

    @Override
    public void sendDanaData(String devId, byte[] data) {
        SendDanaDataRequest request = new SendDanaDataRequest();
        request.setData(data);
        Device device = DeviceCache.getInstance().getDevice(devId);
        // observeOn moves both callbacks to the main thread, so the view's onSendData can touch
        // UI, such as showing a toast.
        sendDataModel.sendDanaData(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
              sendDatatView.onSendData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The view is not told about failures; only this log line records them.
                Log.e("SendDanaData", "throwable : " + throwable.toString());
            }
        });
    }

    public void unregisterCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(devId, callback);
    }

    public void registerCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(devId, callback);
    }
}
