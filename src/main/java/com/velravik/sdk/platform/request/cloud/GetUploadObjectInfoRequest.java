package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUploadObjectInfo", sent by
 * CloudServiceInterface.getUploadObjectInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetUploadObjectInfoRequest extends BaseRequest {
    private GetUploadObjectInfoRequest() {
        super("GetUploadObjectInfo", 0);
    }
}
