/*
 * Declares sending a SendDanaDataRequest to the device in cmdDeviceInfo; the reply arrives as an
 * Observable.
 */
package com.velravik.video.device.nasdevice.model;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;

import rx.Observable;

public interface ISendDataModel {

    Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest request);
}
