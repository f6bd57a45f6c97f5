package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ObjectModify", sent by
 * CloudServiceInterface.objectModify (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ObjectModifyRequest extends BaseRequest {
    private ObjectModifyRequest() {
        super("ObjectModify", 0);
    }
}
