package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetFreeService", sent by
 * CloudServiceInterface.getFreeService (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetFreeServiceRequest extends BaseRequest {
    private GetFreeServiceRequest() {
        super("GetFreeService", 0);
    }
}
