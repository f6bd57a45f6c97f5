package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetStatisticalCloudInfo", sent by
 * CloudServiceInterface.getStatisticalCloudInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetStatisticalCloudInfoRequest extends BaseRequest {
    private GetStatisticalCloudInfoRequest() {
        super("GetStatisticalCloudInfo", 0);
    }
}
