package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetObjectsList", sent by
 * CloudServiceInterface.getObjectsList (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetObjectsListRequest extends BaseRequest {
    private GetObjectsListRequest() {
        super("GetObjectsList", 0);
    }
}
