package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CheckDeviceStreamType", sent by
 * CloudServiceInterface.checkDeviceStreamType (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class CheckDeviceStreamTypeRequest extends BaseRequest {
    private CheckDeviceStreamTypeRequest() {
        super("CheckDeviceStreamType", 0);
    }
}
