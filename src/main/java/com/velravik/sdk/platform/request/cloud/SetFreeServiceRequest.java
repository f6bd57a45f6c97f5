package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetFreeService", sent by
 * CloudServiceInterface.setFreeService (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetFreeServiceRequest extends BaseRequest {
    private SetFreeServiceRequest() {
        super("SetFreeService", 0);
    }
}
