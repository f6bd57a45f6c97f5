package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceCategoryOrder", sent by
 * DeviceInfoInterface.getDeviceCategoryOrder (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetDeviceCategoryOrderRequest extends BaseRequest {
    public GetDeviceCategoryOrderRequest(int requestId) {
        super("GetDeviceCategoryOrder", requestId);
    }
}
