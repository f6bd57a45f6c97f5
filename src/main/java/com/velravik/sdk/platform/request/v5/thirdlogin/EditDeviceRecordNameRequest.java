package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EditDeviceRecordName", sent by
 * AccountServiceInterface.editDeviceRecordName (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class EditDeviceRecordNameRequest extends BaseRequest {
    private EditDeviceRecordNameRequest() {
        super("EditDeviceRecordName", 0);
    }
}
