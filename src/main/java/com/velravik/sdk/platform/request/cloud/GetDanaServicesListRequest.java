package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDanaServicesList", sent by
 * CloudServiceInterface.getDanaServiceList (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDanaServicesListRequest extends BaseRequest {
    private GetDanaServicesListRequest() {
        super("GetDanaServicesList", 0);
    }
}
