package com.velravik.sdk.platform.request.v5.ephone;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetPhonePutInfo", sent by
 * EPhotoServiceInterface.getEPhotoPutInfo (/apiv5/dana_cloud_service?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetPhonePutInfoRequest extends BaseRequest {
    private GetPhonePutInfoRequest() {
        super("GetPhonePutInfo", 0);
    }
}
