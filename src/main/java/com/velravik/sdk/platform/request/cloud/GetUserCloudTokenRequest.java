package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUserCloudToken", sent by
 * CloudServiceInterface.getUserCloudToken (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetUserCloudTokenRequest extends BaseRequest {
    public GetUserCloudTokenRequest(int requestId) {
        super("GetUserCloudToken", requestId);
    }
}
