package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetProductConfig", sent by
 * DeviceInfoInterface.getProductConfig (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetProductConfigRequest extends BaseRequest {
    private GetProductConfigRequest() {
        super("GetProductConfig", 0);
    }
}
