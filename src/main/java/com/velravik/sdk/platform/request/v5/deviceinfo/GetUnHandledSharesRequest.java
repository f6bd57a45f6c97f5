package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUnHandledShares", sent by
 * DeviceInfoInterface.getUnUnhandledShares (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetUnHandledSharesRequest extends BaseRequest {
    public GetUnHandledSharesRequest(int requestId) {
        super("GetUnHandledShares", requestId);
    }
}
