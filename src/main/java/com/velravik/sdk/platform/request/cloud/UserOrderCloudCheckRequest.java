package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserOrderCloudCheck", sent by
 * CloudServiceInterface.userOrderCloudCheck (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserOrderCloudCheckRequest extends BaseRequest {
    private UserOrderCloudCheckRequest() {
        super("UserOrderCloudCheck", 0);
    }
}
