/*
 * Fetches one page of a device's push messages from the SDK message service and hands back the
 * SDK's Observable.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;

import rx.Observable;

public class WarningMessageManager {

    private WarningMessageManager() {
    }

    /**
     * Each call builds a new instance; nothing is shared between callers.
     */
    public static WarningMessageManager getInstance() {
        return new WarningMessageManager();
    }

    public Observable<GetPushMsgListResult> getMessageListFromApi(int msgType,
                                                         String deviceId, long timeStart, int pageSize) {
        // The third and fourth SDK arguments are fixed at 0 and 0L.
        return MessageService.getService().getPushMsgListV4(msgType, deviceId, 0, 0L, timeStart, pageSize);
    }

}
