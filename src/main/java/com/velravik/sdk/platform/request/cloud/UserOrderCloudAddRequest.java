package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserOrderCloudAdd", sent by
 * CloudServiceInterface.userOrderCloudAdd (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserOrderCloudAddRequest extends BaseRequest {
    private UserOrderCloudAddRequest() {
        super("UserOrderCloudAdd", 0);
    }
}
