package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetAllDeviceRecord", sent by
 * ThirdAccInterface.getAllDeviceRecord (/v5/user?client_id=%1s&token=),
 * AccountServiceInterface.getAllDeviceRecord (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetAllDeviceRecordRequest extends BaseRequest {
    public GetAllDeviceRecordRequest(int requestId) {
        super("GetAllDeviceRecord", requestId);
    }
}
