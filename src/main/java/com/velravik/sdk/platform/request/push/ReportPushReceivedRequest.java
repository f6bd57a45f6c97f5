package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ReportPushReceived", sent by
 * PushServiceInterface.reportPushReceived (/v5/push?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ReportPushReceivedRequest extends BaseRequest {
    private ReportPushReceivedRequest() {
        super("ReportPushReceived", 0);
    }
}
