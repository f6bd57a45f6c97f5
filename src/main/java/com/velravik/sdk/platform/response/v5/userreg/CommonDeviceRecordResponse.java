package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;

/**
 * Answer to {@link CommonDeviceRecordRequest}, parsed by gson: the server sends only code and msg.
 */
public class CommonDeviceRecordResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return CommonDeviceRecordRequest.class;
    }
}
