package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUserServicePricesInfo", sent by
 * CloudServiceInterface.getUserServicesPriceInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetUserServicePricesInfoRequest extends BaseRequest {
    private GetUserServicePricesInfoRequest() {
        super("GetUserServicePricesInfo", 0);
    }
}
