package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CommonDeviceRecordCheck", sent by
 * AccountServiceInterface.checkCommonDevice (/v5/user?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class CommonDeviceRecordCheckRequest extends BaseRequest {
    private CommonDeviceRecordCheckRequest() {
        super("CommonDeviceRecordCheck", 0);
    }
}
