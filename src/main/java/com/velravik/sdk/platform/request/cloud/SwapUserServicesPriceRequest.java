package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SwapUserServicesPrice", sent by
 * CloudServiceInterface.swapUserServicesPrice (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SwapUserServicesPriceRequest extends BaseRequest {
    private SwapUserServicesPriceRequest() {
        super("SwapUserServicesPrice", 0);
    }
}
