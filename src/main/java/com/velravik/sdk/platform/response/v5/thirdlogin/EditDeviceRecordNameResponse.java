package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;

/**
 * Answer to {@link EditDeviceRecordNameRequest}, parsed by gson: the server sends only code and msg.
 */
public class EditDeviceRecordNameResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return EditDeviceRecordNameRequest.class;
    }
}
