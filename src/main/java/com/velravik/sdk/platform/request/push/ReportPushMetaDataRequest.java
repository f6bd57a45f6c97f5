package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ReportPushMetaData", sent by
 * PushServiceInterface.reportPushMetaData (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ReportPushMetaDataRequest extends BaseRequest {
    private ReportPushMetaDataRequest() {
        super("ReportPushMetaData", 0);
    }
}
