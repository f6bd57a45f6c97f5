package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUserDeviceCloudToken", sent by
 * CloudServiceInterface.getUserDeviceCloudToken (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetUserDeviceCloudTokenRequest extends BaseRequest {
    public GetUserDeviceCloudTokenRequest(int requestId) {
        super("GetUserDeviceCloudToken", requestId);
    }
}
