package com.velravik.video.device.nasdevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;

import rx.Observable;

/**
 * Sends raw data to a device through the device SDK's command channel.
 */
public class SendDataModel implements ISendDataModel {

    @Override
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest request) {
        return Velravik.get().getDeviceSdk().command().sendDanaData(cmdDeviceInfo, request);
    }
}
