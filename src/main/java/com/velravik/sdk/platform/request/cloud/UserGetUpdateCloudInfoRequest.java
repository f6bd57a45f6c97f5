package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserGetUpdateCloudInfo", sent by
 * CloudServiceInterface.userGetUpdateCloudInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserGetUpdateCloudInfoRequest extends BaseRequest {
    private UserGetUpdateCloudInfoRequest() {
        super("UserGetUpdateCloudInfo", 0);
    }
}
