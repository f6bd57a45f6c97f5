/*
 * Serves the user's system messages through one lazily made shared instance: each call builds a
 * request, sends it through a freshly built retrofit api and hands the raw observable to
 * PlatformObservableWrapper, which checks parameters and login, runs the call on the io scheduler,
 * turns a nonzero response code into PlatformApiError and otherwise builds the result from the
 * response.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import rx.Observable;

/**
 * The user's system messages on the platform.
 */
public class SystemMessageService extends ModuleService {

    /**
     * volatile makes a thread that skips the lock see a fully built instance.
     */
    private static volatile SystemMessageService sService;

    public static SystemMessageService getService() {
        if (sService == null) {
            synchronized (SystemMessageService.class) {
                if (sService == null) {
                    sService = new SystemMessageService();
                }
            }
        }
        return sService;
    }

    private MessageInterface api() {
        return new PlatformApiRetrofit<>(MessageInterface.class).getRxCallService();
    }

    /**
     * Up to count messages older than endTime.
     */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int msgId, long endTime, int count) {
        GetSysMsgListRequestV5 request = new GetSysMsgListRequestV5(msgId, endTime, count);
        // The empty braces make an anonymous subclass, whose generic superclass lets the wrapper
        // read the response and result classes at runtime; true makes the call fail with
        // CODE_NOT_LOGIN when no user is logged in.
        return new PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(api().getSysMsgListV5(request), request, true) {
        }.get();
    }

    /**
     * Marks a message and the older ones read.
     */
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int msgId, String sysMsgId) {
        SetSysMsgReadRequestV5 request = new SetSysMsgReadRequestV5(msgId, sysMsgId);
        return new PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(api().setSysMsgReadV5(request), request, true) {
        }.get();
    }
}
