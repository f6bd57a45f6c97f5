package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeleteDeviceRecord", sent by
 * ThirdAccInterface.deleteDeviceRecord (/v5/user?client_id=%1s&token=),
 * AccountServiceInterface.deleteDeviceRecord (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeleteDeviceRecordRequest extends BaseRequest {
    private DeleteDeviceRecordRequest() {
        super("DeleteDeviceRecord", 0);
    }
}
