package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceServers", sent by
 * CloudServiceInterface.getDeviceServers (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceServersRequest extends BaseRequest {
    private GetDeviceServersRequest() {
        super("GetDeviceServers", 0);
    }
}
