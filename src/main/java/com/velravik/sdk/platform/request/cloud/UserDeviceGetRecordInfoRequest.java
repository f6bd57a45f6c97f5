package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceGetRecordInfo", sent by
 * CloudServiceInterface.getCloudRecordPlayInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceGetRecordInfoRequest extends BaseRequest {
    private UserDeviceGetRecordInfoRequest() {
        super("UserDeviceGetRecordInfo", 0);
    }
}
