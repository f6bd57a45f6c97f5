package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetWebPlayUrl", sent by
 * CloudServiceInterface.getWebPlayUrl (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetWebPlayUrlRequest extends BaseRequest {
    private GetWebPlayUrlRequest() {
        super("GetWebPlayUrl", 0);
    }
}
