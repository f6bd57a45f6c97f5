package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CommonDeviceRecord", sent by
 * AccountServiceInterface.sendMsgToCommonDevice (/v5/user?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class CommonDeviceRecordRequest extends BaseRequest {
    private CommonDeviceRecordRequest() {
        super("CommonDeviceRecord", 0);
    }
}
