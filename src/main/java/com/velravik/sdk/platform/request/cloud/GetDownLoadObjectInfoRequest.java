package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDownLoadObjectInfo", sent by
 * CloudServiceInterface.getDownLoadObjectInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDownLoadObjectInfoRequest extends BaseRequest {
    private GetDownLoadObjectInfoRequest() {
        super("GetDownLoadObjectInfo", 0);
    }
}
