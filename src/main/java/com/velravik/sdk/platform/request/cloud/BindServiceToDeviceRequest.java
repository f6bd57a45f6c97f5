package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "BindServiceToDevice", sent by
 * CloudServiceInterface.bindServiceToDevice (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class BindServiceToDeviceRequest extends BaseRequest {
    private BindServiceToDeviceRequest() {
        super("BindServiceToDevice", 0);
    }
}
