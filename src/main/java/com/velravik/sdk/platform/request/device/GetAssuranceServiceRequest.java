package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetAssuranceService", sent by
 * DeviceServiceInterface.getAssuranceService (/v5/device?client_id=%1s&token=),
 * DeviceInfoInterface.getAssuranceService (/v5/device?client_id=%1s&token=),
 * CloudServiceInterface.getAssuranceService (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetAssuranceServiceRequest extends BaseRequest {
    private GetAssuranceServiceRequest() {
        super("GetAssuranceService", 0);
    }
}
