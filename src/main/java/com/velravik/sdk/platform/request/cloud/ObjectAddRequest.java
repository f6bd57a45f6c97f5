package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ObjectAdd", sent by
 * CloudServiceInterface.objectAdd (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ObjectAddRequest extends BaseRequest {
    private ObjectAddRequest() {
        super("ObjectAdd", 0);
    }
}
