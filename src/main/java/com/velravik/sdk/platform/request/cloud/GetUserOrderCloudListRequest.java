package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUserOrderCloudList", sent by
 * CloudServiceInterface.getUserOrderCloudList (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetUserOrderCloudListRequest extends BaseRequest {
    private GetUserOrderCloudListRequest() {
        super("GetUserOrderCloudList", 0);
    }
}
