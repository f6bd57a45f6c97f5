/*
 * Reads and sets, on the platform, whether messages are pushed to the user. Each call builds a
 * request, hands the matching Retrofit call and the request to PlatformObservableWrapper, and
 * returns the wrapped Observable; nothing is cached here, so the state lives only on the platform.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PushManagerInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;

import rx.Observable;

/**
 * Whether the platform pushes device messages to the user.
 */
public class PushStatusService extends ModuleService {

    /**
     * Volatile so that a thread reading the instance outside the lock sees it fully constructed,
     * as double-checked locking needs.
     */
    private static volatile PushStatusService sService;

    public static PushStatusService getService() {
        if (sService == null) {
            synchronized (PushStatusService.class) {
                if (sService == null) {
                    sService = new PushStatusService();
                }
            }
        }
        return sService;
    }

    /**
     * Builds a fresh Retrofit proxy on every call; nothing is kept between requests.
     */
    private PushManagerInterface api() {
        return new PlatformApiRetrofit<>(PushManagerInterface.class).getRxCallService();
    }

    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int msgId) {
        GetMsgPushStatusRequest request = new GetMsgPushStatusRequest(msgId);
        // The empty braces make an anonymous subclass, whose generic superclass keeps the response
        // and result types at run time.
        return new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(api().getMsgPushStatus(request), request, true) {
        }.get();
    }

    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int msgId, PushStatus pushStatus) {
        // The enum is sent as its number; a null status fails here, before any request is made.
        SetMsgPushStatusRequest request = new SetMsgPushStatusRequest(msgId, pushStatus.getNum());
        return new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>(api().setMsgPushStatus(request), request, true) {
        }.get();
    }
}
