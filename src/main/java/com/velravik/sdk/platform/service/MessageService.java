/*
 * Lists a device's pushed messages and answers device shares through the platform. A lazily
 * created singleton builds its Retrofit service afresh for each call. It wraps the call and its
 * request in a PlatformObservableWrapper, with the third argument true, and returns the wrapper's
 * observable to the caller.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV4;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;

import rx.Observable;

/**
 * Device messages kept by the platform.
 */
public class MessageService extends ModuleService {

    /**
     * Volatile, so the double-checked locking below publishes one fully built instance.
     */
    private static volatile MessageService sService;

    public static MessageService getService() {
        if (sService == null) {
            synchronized (MessageService.class) {
                if (sService == null) {
                    sService = new MessageService();
                }
            }
        }
        return sService;
    }

    /** Message type 0 asks for messages of every type. */
    private static final int ALL_MSG_TYPES = 0;

    /**
     * Messages of one device older than startTime (ms), newest first, at most pageSize of them.
     */
    public Observable<GetPushMsgListResult> getPushMsgListV4(int msgId, String deviceId, int chanNo,
                                                             long lastTime, long startTime, int pageSize) {
        MsgServiceInterfaceV4 api = new PlatformApiRetrofit<>(MsgServiceInterfaceV4.class).getRxCallService();
        // The type filter is fixed at ALL_MSG_TYPES, so callers cannot narrow the list by type;
        // lastTime and startTime are passed through unchanged, in that order.
        GetPushMsgListRequest request = new GetPushMsgListRequest(msgId, ALL_MSG_TYPES, deviceId, chanNo, lastTime, startTime, pageSize);
        return new PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult>(api.getPushMsgList(request), request, true) {
        }.get();
    }

    /**
     * Accepts or refuses a device someone shared with the user.
     */
    public Observable<HandleDeviceShareResult> handleDeviceShare(int msgId, String deviceId, String sendId,
                                                                 HandleShareType shareType) {
        MessageInterface api = new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
        // The share choice is sent as its getNum number, not as the enum; a null shareType throws
        // NullPointerException here, before any request is made.
        HandleDeviceShareRequestV3 request = new HandleDeviceShareRequestV3(msgId, deviceId, sendId, shareType.getNum());
        // The call yields a plain BaseResponse, which the wrapper turns into a
        // HandleDeviceShareResult.
        return new PlatformObservableWrapper<BaseResponse, HandleDeviceShareResult>(api.handleDeviceShare(request), request, true) {
        }.get();
    }
}
