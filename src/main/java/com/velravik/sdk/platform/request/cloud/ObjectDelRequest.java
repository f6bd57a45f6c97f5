package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ObjectDel", sent by
 * CloudServiceInterface.objectDel (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ObjectDelRequest extends BaseRequest {
    private ObjectDelRequest() {
        super("ObjectDel", 0);
    }
}
