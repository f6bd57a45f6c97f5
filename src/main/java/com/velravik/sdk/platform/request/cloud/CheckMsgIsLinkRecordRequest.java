package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CheckMsgIsLinkRecord", sent by
 * CloudServiceInterface.checkMsgIsLinkRecord (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class CheckMsgIsLinkRecordRequest extends BaseRequest {
    private CheckMsgIsLinkRecordRequest() {
        super("CheckMsgIsLinkRecord", 0);
    }
}
