package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetPayWebServers", sent by
 * CloudServiceInterface.getPayWebServers (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetPayWebServersRequest extends BaseRequest {
    public GetPayWebServersRequest(int requestId) {
        super("GetPayWebServers", requestId);
    }
}
